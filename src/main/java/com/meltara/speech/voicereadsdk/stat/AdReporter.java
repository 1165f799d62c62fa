package com.meltara.speech.voicereadsdk.stat;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.util.EventTracker;

/**
 * Reports that an ad's landing page was seen.
 */
public class AdReporter {

    public static void reportLandingPageShow(AdvertDistributeDetails details) {
        EventTracker.report("landing_page_view", details);
    }
}
