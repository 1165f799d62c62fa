package com.meltara.speech.voicereadsdk.presenter;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;

/**
 * Action button text of a landing page's dialogs while the download is paused: the page's pause
 * text where it has one.
 */
public class PausedButtonState extends DialogPresenter {

    public PausedButtonState(LandingPageDetails landingPageDetails) {
        super(landingPageDetails);
    }

    @Override
    public String getButtonText(String text) {
        PageConfig pageConfig = landingPageDetails.getAdvertTypeConfig().getPageConfig();
        return super.getButtonText(pageConfig != null && !TextUtils.isEmpty(pageConfig.getPauseButton()) ? pageConfig.getPauseButton() : text);
    }
}
