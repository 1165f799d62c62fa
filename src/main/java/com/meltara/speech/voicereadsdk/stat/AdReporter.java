package com.meltara.speech.voicereadsdk.stat;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;

/**
 * Reports that an ad's landing page was seen.
 */
public class AdReporter {

    public static void reportLandingPageShow(AdvertDistributeDetails details) {
        AdEventTracker.reportPageView(details);
    }
}
