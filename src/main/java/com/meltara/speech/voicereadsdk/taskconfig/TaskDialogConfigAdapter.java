package com.meltara.speech.voicereadsdk.taskconfig;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;

/**
 * Fills the task dialog's templates with the ad: ${appName} and ${rewardName}.
 */
public class TaskDialogConfigAdapter extends DialogPresenter {

    public TaskDialogConfigAdapter(LandingPageDetails landingPageDetails) {
        super(landingPageDetails);
    }

    public String format(String text) {
        return getButtonText(text);
    }
}
