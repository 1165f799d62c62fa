/*
 * Sends one "task_tracking" event whose parameters are the three ids passed in.
 */
package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.HashMap;

/**
 * Reports a finished task step with its tracking ids.
 */
public class TrackingReporter {

    public static void report(String openTagId, String tamOne, String trackId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openTagId", openTagId);
        // The parameter is named tamOne but is sent under the key "tam".
        params.put("tam", tamOne);
        params.put("trackId", trackId);
        EventTracker.track("task_tracking", params);
    }
}
