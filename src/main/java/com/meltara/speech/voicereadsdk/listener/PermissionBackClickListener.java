package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * Back from the permission list.
 */
public class PermissionBackClickListener implements View.OnClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public PermissionBackClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
