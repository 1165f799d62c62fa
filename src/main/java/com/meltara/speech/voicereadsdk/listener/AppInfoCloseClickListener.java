/*
 * Binds the close behaviour of CloseClickListener2 to the app-info activity and adds nothing
 * beyond the constructor.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.callback.CloseClickListener2;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

/**
 * Closes the app-info page.
 */
public class AppInfoCloseClickListener extends CloseClickListener2 {

    public AppInfoCloseClickListener(SpeechVoiceAppInfoActivity activity) {
        super(activity);
    }
}
