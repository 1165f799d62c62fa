/*
 * Clips an ImageView's drawing to a rounded rectangle and can stroke a border along it. Corner
 * radius and stroke width come from XML or from the setters, and both feed radii. updatePath
 * rebuilds the clip path from radii whenever the size or those values change. onDraw clips to that
 * path, lets ImageView draw, then strokes a rounded rectangle inset by half the stroke width.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

import java.util.Arrays;

public class XzVoiceRoundImageView extends ImageView {

    public Path path;
    public float cornerRadius;
    public float strokeWidth;
    public Paint strokePaint;
    public RectF rect;
    public int strokeColor;
    public float[] radii;
    public XzVoiceRoundImageView(Context context) {
        this(context,null);
    }

    public XzVoiceRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XzVoiceRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        rect = new RectF();
        strokePaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceRoundImageView);
        // getDimensionPixelSize rounds to whole pixels. Both values default to 0, which gives
        // square corners and no border.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.XlxVoiceRoundImageView_xlx_voice_round, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.XlxVoiceRoundImageView_xlx_voice_strokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.XlxVoiceRoundImageView_xlx_voice_strokeColor, Color.WHITE);
        // The clip radius is cornerRadius plus half the stroke, which matches the outer edge of a
        // stroke drawn at cornerRadius on a rectangle inset by half the stroke. A radius of 12 and
        // a stroke of 4 give a clip radius of 14. Path.addRoundRect takes an x and a y radius for
        // each of four corners, hence eight values.
        float initRadii =  cornerRadius + strokeWidth / 2;
        radii = new float[]{
            initRadii, initRadii,
                    initRadii, initRadii,
            initRadii, initRadii,
                    initRadii, initRadii
            };
        new Paint();
        typedArray.recycle();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void updatePath() {
        path.reset();
        // Built from the current width and height, so the path is first filled in onSizeChanged.
        RectF rectF = new RectF(0,0, getWidth(), getHeight());
        path.addRoundRect(rectF, radii, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping before super.onDraw cuts both the image and the later stroke to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (strokeWidth > 0) {
            float inset = strokeWidth / 2;
            strokePaint.setStrokeWidth(strokeWidth);
            // A stroke is centered on its outline, so insetting by half the width keeps it inside
            // the view. A width of 4 on a 100 by 100 view strokes the rectangle from 2,2 to 98,98.
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    public void setXlx_voice_round(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        float initRadii =  cornerRadius + strokeWidth / 2;
        Arrays.fill(radii, initRadii);
        updatePath();
        invalidate();
    }

    /**
     * The value is stored and drawn as pixels exactly as given, and the clip radius and path are
     * rebuilt.
     */
    public void setXlx_voice_strokeWidth(float widthInDp) {
        strokeWidth = widthInDp;
        float initRadii =  cornerRadius + strokeWidth / 2;
        Arrays.fill(radii, initRadii);
        updatePath();
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    /**
     * Unlike setStrokeColor, this only recolors the paint and leaves strokeColor unchanged.
     */
    public void setXlx_voice_strokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }
}
