package com.meltara.speech.voicereadsdk.report;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.util.EventTracker;

/**
 * Reports that an ad's material page was seen.
 */
public class AdEventTracker {

    public static void track(AdvertDistributeDetails details) {
        EventTracker.report("material_page_view", details);
    }
}
