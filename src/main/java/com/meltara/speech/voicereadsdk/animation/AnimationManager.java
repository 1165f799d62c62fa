package com.meltara.speech.voicereadsdk.animation;

import com.meltara.speech.voicereadsdk.controller.ValueController;
import com.meltara.speech.voicereadsdk.model.Indicator;

/**
 * Animates an indicator and tells the listener of new values.
 */
public class AnimationManager {

    public Indicator indicator;
    public ValueController.UpdateListener listener;

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }
}
