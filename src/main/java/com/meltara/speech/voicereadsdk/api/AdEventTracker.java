package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * Reports that an ad's live page was seen.
 */
public class AdEventTracker {

    public static void reportLandingShow(AdvertDistributeDetails details) {
        com.meltara.speech.voicereadsdk.report.AdEventTracker.reportPageView(details);
    }
}
