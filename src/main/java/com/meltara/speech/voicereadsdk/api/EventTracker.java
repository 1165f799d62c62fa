/*
 * Sends the named event with null parameters through the util tracker.
 */
package com.meltara.speech.voicereadsdk.api;

/**
 * Event without parameters.
 */
public class EventTracker {

    public static void track(String event) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, null);
    }
}
