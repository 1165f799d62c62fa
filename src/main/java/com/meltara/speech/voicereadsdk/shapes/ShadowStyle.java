/*
 * Indicator style that simply forwards paint and config to ShapeStyle.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;

public class ShadowStyle extends ShapeStyle{

    public ShadowStyle(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }
}
