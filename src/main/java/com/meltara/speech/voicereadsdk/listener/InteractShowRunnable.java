package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;

/**
 * Shows the media page's interact card once its wait is over, if the page is still open.
 */
public class InteractShowRunnable implements Runnable {

    public final SpeechVoiceMediaIntroduceActivity activity;
    public final View interactContainer;

    public InteractShowRunnable(SpeechVoiceMediaIntroduceActivity activity, View interactContainer) {
        this.activity = activity;
        this.interactContainer = interactContainer;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            interactContainer.setVisibility(View.VISIBLE);
        }
    }
}
