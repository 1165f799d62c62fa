package com.meltara.speech.voicereadsdk.helper;

/**
 * Emoji state of a live page; the stream pager and the H5 live room hold one (the room sends its
 * emojis through its EmojiInputController).
 */
public class LiveEmojiHelper {
}
