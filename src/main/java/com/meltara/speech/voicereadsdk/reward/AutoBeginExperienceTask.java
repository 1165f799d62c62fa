package com.meltara.speech.voicereadsdk.reward;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.BaseLandingActivity;

/**
 * Begins the experience by itself when the user stays away from the page after an experience check
 * (begin mode 1).
 */
public class AutoBeginExperienceTask implements Runnable {

    public final BaseLandingActivity activity;

    public AutoBeginExperienceTask(BaseLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoBeginTask = null;
        if (activity.startExperienceState == 1 && !activity.rewardCpa) {
            activity.requestExperience();
        }
    }
}
