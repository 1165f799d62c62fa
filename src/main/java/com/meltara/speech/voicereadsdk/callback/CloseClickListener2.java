package com.meltara.speech.voicereadsdk.callback;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

/**
 * Closes the live stream pager and returns to the page that opened it.
 */
public class CloseClickListener2 implements View.OnClickListener {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public CloseClickListener2(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
