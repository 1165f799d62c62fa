package com.meltara.speech.voicereadsdk.landing;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * Once the page's header has moved to its end state, the step guide is brought in line with the
 * download and install state.
 */
public class ActivityTransitionListener extends TransitionAdapter {

    public final LandingPageActivityBase activity;

    public ActivityTransitionListener(LandingPageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        motionLayout.removeTransitionListener(this);
        activity.landingHelper.updateStatus(activity.getLandingStatus());
    }
}
