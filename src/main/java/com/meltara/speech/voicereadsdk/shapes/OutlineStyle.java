/*
 * Besides the shared paint, it owns an anti-aliased stroke-style paint; no width or colour is set,
 * so Paint defaults apply.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;

public class OutlineStyle extends ShapeStyle{

    public Paint strokePaint;

    public OutlineStyle(Paint paint, IndicatorConfig config) {
        super(paint, config);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

    }
}
