/*
 * Draws a line indicator: a dot at (x, y) under a rounded bar spanning the animated start–end
 * range, twice the configured radius thick. CapsuleStyle reuses its bounds and drawing order.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.meltara.speech.voicereadsdk.animation.AnimationValue;
import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;
import com.meltara.speech.voicereadsdk.indicator.Orientation;
import com.meltara.speech.voicereadsdk.values.LineValue;

public class LineStyle extends ShapeStyle{

    /**
     * Overwritten on every draw, so it holds only the most recently drawn bar.
     */
    public RectF bounds;

    public LineStyle(Paint paint, IndicatorConfig config) {
        super(paint, config);
        bounds = new RectF();
    }

    public void drawIndicator(Canvas canvas, AnimationValue indicator, int x, int y){
        // Values of any other type return without drawing anything.
        if (!(indicator instanceof LineValue)){
            return;
        }
        LineValue lineIndicator = (LineValue) indicator;
        int start = lineIndicator.rectStart;
        int end = lineIndicator.rectEnd;

        int radius = config.radius;
        int color = config.unselectedColor;
        int strokeColor = config.selectedColor;
        // With radius 8 and y 40 a horizontal bar runs from 32 to 48 across; a vertical one is
        // centred on x instead.
        if (config.getOrientation() == Orientation.HORIZONTAL){
            bounds.left = start;
            bounds.right = end;
            bounds.top = y - radius;
            bounds.bottom = y + radius;
        }else {
            bounds.left = x - radius;
            bounds.right = x + radius;
            bounds.top = start ;
            bounds.bottom = end;
        }

        // The shared paint's colour is changed here and is left at the selected colour after the
        // call.
        paint.setColor(color);

        canvas.drawCircle(x,y,radius,paint);


        paint.setColor(strokeColor);

        canvas.drawRoundRect(bounds,radius,radius,paint);

    }
}
