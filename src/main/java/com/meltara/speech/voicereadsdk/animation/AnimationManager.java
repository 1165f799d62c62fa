package com.meltara.speech.voicereadsdk.animation;

import com.meltara.speech.voicereadsdk.controller.ValueController;
import com.meltara.speech.voicereadsdk.model.Indicator;

/**
 * Animator of a page indicator; the indicator's presenter only makes one, so it keeps nothing.
 */
public class AnimationManager {

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
    }
}
