package com.dalrilor.ad.internal.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ViewUtil {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 广告来源logo */
    public static FrameLayout createLogoImageView(Context context, String url) {
        return createImageView(context, url);
    }

    /** "广告"标识 */
    public static FrameLayout createAdImageView(Context context, String url) {
        return createImageView(context, url);
    }

    private static FrameLayout createImageView(Context context, String url) {
        FrameLayout frameLayout = new FrameLayout(context);
        final ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(context, 14)));
        ImageManager.with(context).getCacheBitmap(url, new ImageManager.BitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapLoadFailed() {
            }
        });
        return frameLayout;
    }
}
