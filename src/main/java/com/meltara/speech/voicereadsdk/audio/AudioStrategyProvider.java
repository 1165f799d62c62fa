/*
 * Lazily creates one shared ExoAudioStrategy under double-checked locking, initializes it with the
 * application context, and hands that same instance to every caller.
 */
package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;

/**
 * 音频播放提供类
 */
public class AudioStrategyProvider {
    public static volatile IAudioStrategy sStrategy;
    public static volatile IAudioStrategy sInstance;

    public static IAudioStrategy getAudioStrategy(Context context) {
        if (sInstance == null) {
            synchronized (VideoPlayerFactory.class) {
                if (sInstance == null) {
                    sInstance = new ExoAudioStrategy();
                    // Stores the application context, not the caller's, and
                    // ExoAudioStrategy.release only acts when handed this same object.
                    sInstance.init(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }
}
