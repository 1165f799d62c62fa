package com.meltara.speech.voicereadsdk.component.media.video;

/**
 * Creates media players; its class is the lock of player creation.
 */
public class VideoPlayerFactory {
}
