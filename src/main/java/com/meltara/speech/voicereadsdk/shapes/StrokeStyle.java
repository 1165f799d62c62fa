/*
 * Keeps a separate anti-aliased outline paint beside the shared one.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;

public class StrokeStyle extends ShapeStyle{


    public Paint strokePaint;

    public StrokeStyle(Paint paint, IndicatorConfig config) {
        super(paint, config);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // Width is read once here; later config changes do not reach this paint.
        strokePaint.setStrokeWidth(config.getStrokeWidth());

    }
}
