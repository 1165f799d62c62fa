/*
 * Draws text twice to give white letters a black outline. The first pass strokes the glyphs in
 * black with a round-joined stroke of strokeWidth; the second pass fills them in white. The colors
 * are written straight into TextView's private current-color field through reflection, so any
 * color set with setTextColor is replaced on every draw. Reflection exceptions are caught and
 * ignored, and the draw then uses whatever color is already set.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    public int strokeWidth = 2;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the default of 2 with the pixel size of the dp_2 dimension.
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_2);
        allowTextColorAccess();
    }

    /**
     * Looked up lazily on first use and cached for later draws.
     */
    public Field textColorField;

    private Field getTextColorField() throws NoSuchFieldException {
        if (textColorField == null) {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
        }

        return textColorField;
    }

    private void setTextColorWithReflection(int color) {
        try {
            getTextColorField().set(this, color);
        } catch (IllegalAccessException | NoSuchFieldException e) {
        }
    }

    public final void allowTextColorAccess() {
        try {
            // Access must be opened once here. Otherwise set throws IllegalAccessException, which
            // setTextColorWithReflection catches and ignores.
            getTextColorField().setAccessible(true);
        } catch (NoSuchFieldException | IllegalArgumentException e) {
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 设置描边宽度
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(strokeWidth);
        // 设置为空心
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 设置边框颜色
        setTextColorWithReflection(Color.BLACK);
        // The outline pass runs first so the fill pass paints over the inner half of the stroke.
        super.onDraw(canvas);

        // Stroke width and style are reset so the second pass draws plain filled glyphs.
        paint.setStrokeWidth(0);
        // 内部文字为实体
        paint.setStyle(Paint.Style.FILL);
        // 设置内部文字颜色
        setTextColorWithReflection(Color.WHITE);
        super.onDraw(canvas);
    }
}
