package com.meltara.speech.voicereadsdk.controller;

/**
 * Drives indicator animation values.
 */
public class ValueController {

    public interface UpdateListener {
    }
}
