package com.meltara.speech.voicereadsdk.track;

import java.util.Map;

/**
 * Event with parameters, under the names the pages use.
 */
public class EventTracker {

    public static void onEvent(String event, Map<String, ?> params) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, params);
    }

    public static void track(String event, Map<String, ?> params) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, params);
    }
}
