/*
 * Clips the image to a rounded rectangle. The outline provider reads rectRadius each time the
 * outline is built, and setRectRadius stores a new radius and invalidates the outline so the clip
 * is rebuilt.
 */
package com.dalrilor.ad.internal.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class CustomRoundImageView extends ImageView {
    private int rectRadius;

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle spans the view's current size, so the clip follows layout changes;
                // a radius of 0 gives square corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rectRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setRectRadius(int rectRadius) {
        this.rectRadius = rectRadius;
        invalidateOutline();
    }
}
