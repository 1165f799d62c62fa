/*
 * One shared loader that starts Glide requests for URLs and resource ids into image views, tied to
 * the lifecycle of the given context. The blur path decodes to a bitmap and runs
 * BlurTransformation. That transformation shrinks the picture and scales it back up. Its cache key
 * includes the radius, so copies blurred by different amounts are cached separately.
 */
package com.meltara.speech.voicereadsdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Loads pictures into views with Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads the picture blurred: drawn at 1/radius of its size, then stretched back with filtering. */
    public void loadBlurImage(Context context, String url, float radius, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).transform(new BlurTransformation(radius)).into(imageView);
    }

    public void loadGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadGifImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static class BlurTransformation extends BitmapTransformation {

        public final float radius;

        public BlurTransformation(float radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 400x300 picture with radius 8 is drawn at 50x37, since 300/8 is 37.5 and
            // is truncated. Math.max keeps a side from becoming 0 when the radius exceeds the
            // picture's size.
            int width = Math.max(1, (int) (toTransform.getWidth() / radius));
            int height = Math.max(1, (int) (toTransform.getHeight() / radius));
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // The result keeps the source's own size rather than outWidth by outHeight; the
            // filtered upscale of the small copy is what produces the blur.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Glide caches transformed results under this key, so it must change with the radius;
            // radius 8 writes the text blur8.0.
            messageDigest.update(("blur" + radius).getBytes(StandardCharsets.UTF_8));
        }
    }
}
