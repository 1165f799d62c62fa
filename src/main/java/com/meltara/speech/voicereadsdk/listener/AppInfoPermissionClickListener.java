/*
 * Click handler that starts the permission list activity and passes it the landing details and app
 * info held by the app-info page.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * Opens the app's permission list.
 */
public class AppInfoPermissionClickListener implements View.OnClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoPermissionClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are read from the activity when the click happens, not when the listener is
        // built.
        SpeechVoiceAppPermissionActivity.start(activity, activity.landingDetails, activity.appInfo);
    }
}
