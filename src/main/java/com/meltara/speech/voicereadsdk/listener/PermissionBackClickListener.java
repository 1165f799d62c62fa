/*
 * Binds the close behaviour of CloseClickListener2 to the permission activity, so the back button
 * closes the permission list.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.callback.CloseClickListener2;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * Back from the permission list.
 */
public class PermissionBackClickListener extends CloseClickListener2 {

    public PermissionBackClickListener(SpeechVoiceAppPermissionActivity activity) {
        super(activity);
    }
}
