/*
 * Each request runs on the executor given at construction, which is AppContextHolder's shared
 * pool. The task opens an HTTP connection, decodes the body with BitmapFactory and posts one
 * callback to the main looper.
 */
package com.ixvovo.openadsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvovo.openadsdk.image.util.ImageConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Fetches an image over http off the main thread and answers on the main thread.
 */
public final class ImageLoader {

    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Executor executor) {
        this.executor = executor;
    }

    public void load(final ImageConfig config, final IImageCallBack callBack) {
        // An empty or null url fails at once on the caller's thread, without using the executor.
        if (TextUtils.isEmpty(config.url)) {
            callBack.onFailure("empty url");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(config.url).openConnection();
                    try {
                        // Five seconds each for connecting and for reading; a timeout surfaces as
                        // an exception and becomes the error text.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        InputStream in = conn.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // decodeStream returns null for data it cannot decode, which becomes "decode
                    // failed" rather than an exception.
                    if (bitmap == null) {
                        error = "decode failed";
                    }
                } catch (Exception e) {
                    // A null exception message becomes the string "null" through String.valueOf.
                    error = String.valueOf(e.getMessage());
                }
                final Bitmap result = bitmap;
                final String msg = error;
                // The results are copied into finals for the posted runnable. A non-null bitmap
                // means success; otherwise the error text is reported.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(msg);
                        }
                    }
                });
            }
        });
    }
}
