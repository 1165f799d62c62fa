/*
 * Forwards events to EventTracker.track, passing an empty map when the caller gives no parameters.
 */
package com.meltara.speech.voicereadsdk.analytics;

import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.Collections;
import java.util.Map;

/**
 * Reports page events of the live pages.
 */
public class EventReporter {

    public static void report(String event) {
        // An empty map is passed rather than null when there are no parameters.
        EventTracker.track(event, Collections.emptyMap());
    }

    public static void report(String event, Map<String, ?> params) {
        EventTracker.track(event, params);
    }
}
