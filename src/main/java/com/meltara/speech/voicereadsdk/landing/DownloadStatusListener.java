package com.meltara.speech.voicereadsdk.landing;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * Keeps the page in step with its download: the downloading state on start, the step guide when
 * the package is ready.
 */
public class DownloadStatusListener extends AdDownloadListener {

    public DownloadStatusListener(LandingPageActivityBase activity) {
        super(activity);
    }

    @Override
    public void onAdReady(String packageName) {
        activity.landingHelper.updateStatus(activity.getLandingStatus());
    }
}
