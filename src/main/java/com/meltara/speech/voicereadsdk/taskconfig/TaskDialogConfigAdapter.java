package com.meltara.speech.voicereadsdk.taskconfig;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.helper.AdRewardFactory;

/**
 * Fills the task dialog's templates with the ad: ${appName} and ${rewardName}.
 */
public class TaskDialogConfigAdapter {

    public final LandingPageDetails landingPageDetails;

    public TaskDialogConfigAdapter(LandingPageDetails landingPageDetails) {
        this.landingPageDetails = landingPageDetails;
    }

    public String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("${appName}", landingPageDetails.getAdvertDetails().getAdName())
                .replace("${rewardName}", AdRewardFactory.create(landingPageDetails.getAdvertDetails()).getRewardInfo());
    }
}
