package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

/**
 * A live stream has no end: when it stops or fails, the page prepares it again.
 */
public class VideoMediaListener2 implements IMediaListener {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public VideoMediaListener2(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayEnd() {
        activity.retryPlay();
    }

    @Override
    public void onPlayError() {
        activity.retryPlay();
    }
}
