package com.meltara.speech.voicereadsdk.tracker;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * Reports that an ad's landing page was seen.
 */
public class AdEventTracker {

    public static void reportPageShow(AdvertDistributeDetails details) {
        com.meltara.speech.voicereadsdk.report.AdEventTracker.reportPageView(details);
    }
}
