package com.meltara.speech.voicereadsdk.draw;

import com.meltara.speech.voicereadsdk.model.Indicator;

/**
 * Indicator state and its draw controller.
 */
public class DrawManager {

    public Indicator indicator;
    public DrawController drawController;

    public DrawManager() {
        indicator = new Indicator();
        drawController = new DrawController();
    }

    public Indicator getIndicator() {
        return indicator;
    }
}
