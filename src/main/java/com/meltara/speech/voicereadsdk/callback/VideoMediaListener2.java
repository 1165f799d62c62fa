package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

/**
 * A live stream has no end: when it stops or fails, the live page (stream pager or H5 live room)
 * loads it again.
 */
public class VideoMediaListener2 implements IMediaListener {

    public final Runnable retryPlay;

    public VideoMediaListener2(SpeechVoiceLiveVideoV2Activity activity) {
        this.retryPlay = activity::retryPlay;
    }

    public VideoMediaListener2(SpeechVoiceLiveVideoH5Activity activity) {
        this.retryPlay = activity::retryPlay;
    }

    @Override
    public void onPlayEnd() {
        retryPlay.run();
    }

    @Override
    public void onPlayError() {
        retryPlay.run();
    }
}
