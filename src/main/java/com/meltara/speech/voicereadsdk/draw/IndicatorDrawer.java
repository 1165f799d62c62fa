/*
 * Draws one indicator dot as a circle on a canvas, using the config and paints held by
 * defaultDrawer. The constructor builds a single anti-aliased FILL Paint and hands that same
 * instance, with the same config, to each of the ten shape styles. Callers set centerX, centerY
 * and selectedIndex, then call draw, which picks the radius, color and paint from the config and
 * its animation type.
 */
package com.meltara.speech.voicereadsdk.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltara.speech.voicereadsdk.animation.AnimationType;
import com.meltara.speech.voicereadsdk.indicator.IndicatorConfig;
import com.meltara.speech.voicereadsdk.shapes.CapsuleStyle;
import com.meltara.speech.voicereadsdk.shapes.DashedStyle;
import com.meltara.speech.voicereadsdk.shapes.FilledStyle;
import com.meltara.speech.voicereadsdk.shapes.GlowStyle;
import com.meltara.speech.voicereadsdk.shapes.GradientStyle;
import com.meltara.speech.voicereadsdk.shapes.LineStyle;
import com.meltara.speech.voicereadsdk.shapes.OutlineStyle;
import com.meltara.speech.voicereadsdk.shapes.PlainStyle;
import com.meltara.speech.voicereadsdk.shapes.ShadowStyle;
import com.meltara.speech.voicereadsdk.shapes.StrokeStyle;

/**
 * Description : 指示表绘图类，主要用于绘制指示View中的图形
 */
public class IndicatorDrawer {

    /**
     * Supplies the config, fill paint and stroke paint that draw uses for the dot.
     */
    public StrokeStyle defaultDrawer;

    public DashedStyle fillDrawer;

    public FilledStyle jumpDrawer;

    public PlainStyle slideDrawer;

    public LineStyle scaleDrawer;

    public ShadowStyle wormDrawer;

    public GlowStyle thinWormDrawer;

    public OutlineStyle colorDrawer;

    public GradientStyle strokeDrawer;

    public CapsuleStyle swapDrawer;

    /**
     * Center of the dot in canvas coordinates, read by draw together with centerY.
     */
    public int centerX;

    public int centerY;

    /**
     * Index of the dot being drawn; draw compares it with config.selectedPosition to choose the
     * selected or unselected color and paint.
     */
    public int selectedIndex;

    public void draw(Canvas canvas, boolean downScale) {
        // Nothing is drawn while slideDrawer is null, although the circle itself is drawn with
        // defaultDrawer's config and paints.
        if (slideDrawer != null) {
            StrokeStyle drawer = defaultDrawer;
            int position = selectedIndex;
            int x = centerX;
            int y = centerY;
            IndicatorConfig config = drawer.config;
            float radius = config.radius;
            int strokeWidth = config.strokeWidth;
            float scaleFactor = config.scaleFactor;
            int color = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType animationType = config.getAnimationType();
            // The radius is multiplied by scaleFactor for SCALE when not down-scaling, or for
            // SCALE_DOWN when down-scaling. For example, radius 6 with scaleFactor 0.7 gives 4.2,
            // and any other case keeps 6.
            if (animationType == AnimationType.SCALE && !downScale
                    || animationType == AnimationType.SCALE_DOWN && downScale) {
                radius *= scaleFactor;
            }
            if (position != selectedPosition) {
                color = unselectedColor;
            }
            // 填充动画下未选中的点用描边画笔绘制
            Paint paint;
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = drawer.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = drawer.paint;
            }
            // The color is set on every call because the same paint object is reused from one draw
            // to the next, so an earlier dot's color must not carry over.
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    /**
     * Creates one Paint with FILL style and anti-aliasing, then passes that same instance and the
     * config to each of the ten style constructors.
     */
    public IndicatorDrawer(IndicatorConfig config) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        defaultDrawer = new StrokeStyle(paint, config);
        slideDrawer = new PlainStyle(paint, config);
        strokeDrawer = new GradientStyle(paint, config);
        scaleDrawer = new LineStyle(paint, config);
        wormDrawer = new ShadowStyle(paint, config);
        colorDrawer = new OutlineStyle(paint, config);
        swapDrawer = new CapsuleStyle(paint, config);
        fillDrawer = new DashedStyle(paint, config);
        thinWormDrawer = new GlowStyle(paint, config);
        jumpDrawer = new FilledStyle(paint, config);
    }
}
