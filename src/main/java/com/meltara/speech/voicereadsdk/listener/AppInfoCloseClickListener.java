package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

/**
 * Closes the app-info page.
 */
public class AppInfoCloseClickListener implements View.OnClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoCloseClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
