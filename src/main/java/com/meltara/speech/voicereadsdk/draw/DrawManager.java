package com.meltara.speech.voicereadsdk.draw;

import android.graphics.Canvas;
import android.graphics.Color;

import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;
import com.meltara.speech.voicereadsdk.model.Indicator;

/**
 * Indicator state, its draw controller and its drawer.
 */
public class DrawManager {

    public Indicator indicator;
    public DrawController drawController;
    public final IndicatorConfig config = new IndicatorConfig();
    public final IndicatorDrawer drawer;
    /** The number of pages, one dot each. */
    public int count;

    public DrawManager() {
        indicator = new Indicator();
        drawController = new DrawController();
        config.selectedColor = Color.WHITE;
        config.unselectedColor = 0x80FFFFFF;
        drawer = new IndicatorDrawer(config);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /** One dot a page, centred in the given size, the selected one in the selected colour. */
    public void draw(Canvas canvas, int width, int height) {
        config.radius = height / 2;
        int step = config.radius * 3;
        drawer.centerY = config.radius;
        for (int i = 0; i < count; i++) {
            drawer.selectedIndex = i;
            drawer.centerX = (width - step * (count - 1)) / 2 + step * i;
            drawer.draw(canvas, false);
        }
    }
}
