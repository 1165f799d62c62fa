/*
 * Base of the indicator styles: keeps the given paint and config by reference for subclasses to
 * draw with and read.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;

public class ShapeStyle {

    public Paint paint;

    public IndicatorConfig config;

    public ShapeStyle(Paint paint,IndicatorConfig config){
        this.paint = paint;
        this.config = config;
    }


}
