/*
 * Download listener that switches a landing page to its downloading state when a download starts.
 * Other download callbacks keep the interface's default behaviour unless a subclass overrides
 * them.
 */
package com.meltara.speech.voicereadsdk.landing;

import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * The page's downloading state shows when its download starts.
 */
public class AdDownloadListener implements AdDownloader.DownloadListener {

    public final LandingPageActivityBase activity;

    public AdDownloadListener(LandingPageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart() {
        activity.showDownloadingState();
    }
}
