package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;

/**
 * After the entry animation the media page shows its top bar and starts playing.
 */
public class MediaEnterAnimationEndListener {

    public final SpeechVoiceMediaIntroduceActivity activity;

    public MediaEnterAnimationEndListener(SpeechVoiceMediaIntroduceActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd() {
        activity.topContainerView.setVisibility(View.VISIBLE);
        activity.mediaFragment.startPlay();
    }
}
