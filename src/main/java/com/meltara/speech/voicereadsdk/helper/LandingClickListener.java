/*
 * Click listener that passes a tap to LandingPageOpener, together with the page's downloader and
 * landing details, tagged with the event name landing_download_click.
 */
package com.meltara.speech.voicereadsdk.helper;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;

/**
 * Download button of the duplicates-exclude landing page: opens, installs or downloads the ad's app.
 */
public class LandingClickListener implements View.OnClickListener {

    /**
     * The listener reads adDownloader and landingDetails from this activity at click time, not at
     * construction, so the page can replace them after the listener is attached.
     */
    public final SpeechVoiceDuplicatesExcludeQuestionLandingActivity activity;

    public LandingClickListener(SpeechVoiceDuplicatesExcludeQuestionLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LandingPageOpener.open(activity, activity.adDownloader, activity.landingDetails, "landing_download_click");
    }
}
