package com.dalrilor.ad.internal.utilities;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtil {
    /**
     * 模糊：缩小radius倍再放大回原尺寸
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        int w = Math.max(1, bitmap.getWidth() / Math.max(1, radius));
        int h = Math.max(1, bitmap.getHeight() / Math.max(1, radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
