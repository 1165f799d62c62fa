/*
 * Reports an event by name alone, passing null as its parameters to the util tracker.
 */
package com.meltara.speech.voicereadsdk.stat;

/**
 * Event without parameters.
 */
public class EventTracker {

    public static void report(String event) {
        com.meltara.speech.voicereadsdk.util.EventTracker.track(event, null);
    }
}
