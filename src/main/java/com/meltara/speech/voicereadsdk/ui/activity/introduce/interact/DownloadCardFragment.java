/*
 * Download card with just the base card (icon, name and confirm button), as it adds no content of
 * its own.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.interact;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Plain download card.
 */
public class DownloadCardFragment extends InteractBaseFragment {

    public static DownloadCardFragment newInstance(LandingPageDetails details) {
        return withDetails(new DownloadCardFragment(), details);
    }
}
