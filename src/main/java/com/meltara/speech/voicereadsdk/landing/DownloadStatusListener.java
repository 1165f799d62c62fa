package com.meltara.speech.voicereadsdk.landing;

import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * Keeps the page in step with its download: the downloading state on start, the step guide when
 * the package is ready.
 */
public class DownloadStatusListener implements AdDownloader.DownloadListener {

    public final LandingPageActivityBase activity;

    public DownloadStatusListener(LandingPageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart() {
        activity.showDownloadingState();
    }

    @Override
    public void onAdReady(String packageName) {
        activity.landingHelper.updateStatus(activity.getLandingStatus());
    }
}
