package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;

/**
 * Closes the strategy guide.
 */
public class OnCloseClickListener implements View.OnClickListener {

    public final SpeechVoiceReadPaperGuideFailureActivity activity;

    public OnCloseClickListener(SpeechVoiceReadPaperGuideFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
