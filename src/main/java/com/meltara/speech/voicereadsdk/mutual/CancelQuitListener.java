/*
 * A tap on "stay" in the quit dialog calls start on the activity's countdown timer when it has
 * one. When the timer is null, the tap does nothing.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

/**
 * Staying in the quit dialog starts the quit count-down again.
 */
public class CancelQuitListener implements View.OnClickListener {

    public final SpeechVoiceOpenActivity activity;

    public CancelQuitListener(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.start();
        }
    }
}
