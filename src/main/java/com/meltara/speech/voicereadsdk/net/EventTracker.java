/*
 * Forwards events to the util EventTracker. The one-argument form sends an empty map, never null.
 */
package com.meltara.speech.voicereadsdk.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Event with parameters.
 */
public class EventTracker {

    public static void track(String event) {
        track(event, new HashMap<>());
    }

    public static void track(String event, Map<String, Object> params) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, params);
    }

    /**
     * For maps typed Map<String, ?>, which the Object-valued overload would not accept.
     */
    public static void trackWithParams(String event, Map<String, ?> params) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, params);
    }
}
