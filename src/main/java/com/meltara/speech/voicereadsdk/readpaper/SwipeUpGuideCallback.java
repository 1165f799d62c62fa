package com.meltara.speech.voicereadsdk.readpaper;

import android.view.View;

import com.meltara.speech.voicereadsdk.support.SwipeUpGuideHelper;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;

/**
 * A swipe up on the read-paper page hides the guide and does what the task button does.
 */
public class SwipeUpGuideCallback implements SwipeUpGuideHelper.Callback {

    public final SpeechVoiceReadPaperListActivity activity;

    public SwipeUpGuideCallback(SpeechVoiceReadPaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {
        activity.swipeUpLayout.setVisibility(View.GONE);
        activity.confirmSwitcher.performClick();
    }
}
