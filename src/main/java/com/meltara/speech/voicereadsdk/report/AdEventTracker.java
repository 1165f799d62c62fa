/*
 * Static helpers that report landing events through the util EventTracker. Page views go through
 * report with the ad details, while errors and app info are built into parameter maps and sent
 * with track.
 */
package com.meltara.speech.voicereadsdk.report;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.HashMap;

/**
 * Reports that an ad's material page was seen.
 */
public class AdEventTracker {

    public static void track(AdvertDistributeDetails details) {
        EventTracker.report("material_page_view", details);
    }

    /**
     * code, content and adId go in as given, and HashMap keeps null values unchanged.
     */
    public static void reportError(int code, String content, String adId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("content", content);
        params.put("adId", adId);
        EventTracker.track("landing_error", params);
    }

    public static void reportAppInfo(BaseAppInfo info) {
        HashMap<String, Object> params = new HashMap<>();
        // The fields are read directly, so info must not be null.
        params.put("adId", info.adId);
        params.put("logId", info.logId);
        params.put("packageName", info.packageName);
        EventTracker.track("landing_app_info", params);
    }

    public static void reportPageView(AdvertDistributeDetails details) {
        EventTracker.report("landing_page_view", details);
    }
}
