package com.meltara.speech.voicereadsdk.helper;

/**
 * Emoji state of a live page; the stream pager holds one but sends no emoji.
 */
public class LiveEmojiHelper {
}
