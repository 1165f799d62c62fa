package com.meltara.speech.voicereadsdk.advert;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * Reports that an ad's product page was seen.
 */
public class AdEventTracker {

    public static void reportPageView(AdvertDistributeDetails details) {
        com.meltara.speech.voicereadsdk.report.AdEventTracker.reportPageView(details);
    }
}
