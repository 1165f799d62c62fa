/*
 * Draws an indicator as a dot at (x, y) under a rounded bar whose thickness comes from the
 * animated value rather than from the configured radius. It reuses LineStyle's shared bounds
 * rectangle and paint, and skips any value that is not a CapsuleValue.
 */
package com.meltara.speech.voicereadsdk.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.animation.AnimationValue;
import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;
import com.meltara.speech.voicereadsdk.indicator.Orientation;
import com.meltara.speech.voicereadsdk.values.CapsuleValue;

public class CapsuleStyle extends LineStyle{

    public CapsuleStyle(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    @Override
    public void drawIndicator(Canvas canvas, AnimationValue indicator, int x, int y) {
        if (!(indicator instanceof CapsuleValue)){
            return;
        }
        CapsuleValue capsuleValue = (CapsuleValue) indicator;
        int start = capsuleValue.rectStart;
        int end = capsuleValue.rectEnd;
        // 矩形厚度的一半
        int shortLine = capsuleValue.thickness / 2;

        int radius = config.radius;
        int color = config.unselectedColor;
        int strokeColor = config.selectedColor;
        // Horizontal bars span start to end along x, centred on y; with thickness 10 and y 50 the
        // bar runs from 45 to 55. Integer halving drops odd pixels, so thickness 7 gives 3 on each
        // side.
        if (config.getOrientation() == Orientation.HORIZONTAL){
            bounds.left = start;
            bounds.right = end;
            bounds.top = y - shortLine;
            bounds.bottom = y + shortLine;
        }else {
            bounds.left = x - shortLine;
            bounds.right = x + shortLine;
            bounds.top = start;
            bounds.bottom = end;
        }

        paint.setColor(color);

        // The dot is drawn first in the unselected colour and the bar second in the selected
        // colour, so the bar covers the dot where they overlap.
        canvas.drawCircle(x,y,radius,paint);


        paint.setColor(strokeColor);

        // Corners use config.radius, not half the thickness.
        canvas.drawRoundRect(bounds,radius,radius,paint);
    }
}
