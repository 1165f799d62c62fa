package com.dalrilor.ad.internal.utilities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtil {
    public static void setViewBackGround(View view, String fillColor, int strokeWidth, String strokeColor, int radius) {
        GradientDrawable drawable = shape(fillColor, strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** radii: 左上、右上、右下、左下各两个值 */
    public static void setViewBackGround(View view, String fillColor, int strokeWidth, String strokeColor, float[] radii) {
        GradientDrawable drawable = shape(fillColor, strokeWidth, strokeColor);
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }

    private static GradientDrawable shape(String fillColor, int strokeWidth, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor == null ? Color.TRANSPARENT : Color.parseColor(fillColor));
        if (strokeColor != null) {
            drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        }
        return drawable;
    }
}
