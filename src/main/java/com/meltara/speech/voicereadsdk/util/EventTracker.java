/*
 * Builds event bodies and sends them through the shared ApiClient's reportEvent call without
 * waiting on the result. The ad-specific methods copy the caller's parameters, add the advert's
 * log and ad ids, and pass the map to track. reportLanding does the same for the advert inside
 * landing page details.
 */
package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.http.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends page and click events to the ad server; the answer is not used.
 */
public class EventTracker {

    public static void track(String event, Map<String, ?> params) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("event", event);
        // A null params map sends only the event name.
        if (params != null) {
            body.put("params", params);
        }
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        apiClient.service.reportEvent(apiClient.createRequestBody(body)).enqueue(new SimpleCallback<>());
    }

    public static void report(String event, AdvertDistributeDetails details) {
        reportWithParams(event, details, new HashMap<>());
    }

    public static void reportLanding(String event, LandingPageDetails details) {
        report(event, details.getAdvertDetails());
    }

    public static void reportWithParams(String event, AdvertDistributeDetails details, Map<String, Object> params) {
        // Copies the given map, so the ids are not added to the caller's map.
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("logId", details.getLogId());
        map.put("adId", details.getAdId());
        track(event, map);
    }
}
