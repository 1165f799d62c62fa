package com.meltara.speech.voicereadsdk.presenter;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;

/**
 * Action button text of a landing page's dialogs while the ad's app downloads: the dialog's own text
 * with the ad's ${appName} and ${rewardName}.
 */
public class DialogPresenter {

    public final LandingPageDetails landingPageDetails;

    public DialogPresenter(LandingPageDetails landingPageDetails) {
        this.landingPageDetails = landingPageDetails;
    }

    public String getButtonText(String text) {
        return (text == null ? "" : text)
                .replace("${appName}", landingPageDetails.getAdvertDetails().getAdName())
                .replace("${rewardName}", AdRewardFactory.getAdReward(landingPageDetails.getAdvertDetails()).getRewardInfo());
    }
}
