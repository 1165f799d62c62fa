package com.dalrilor.ad.internal.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载与内存缓存，结果在主线程回调
 */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Bitmap> cache = new HashMap<>();

    /** 不依赖Context，可传null */
    public static ImageManager with(Context context) {
        return INSTANCE;
    }

    public void getBitmap(final String url, final BitmapLoadedListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onBitmapLoadFailed();
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                try {
                    if (response.isSuccessful()) {
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } finally {
                    response.close();
                }
                if (bitmap != null) {
                    synchronized (cache) {
                        cache.put(url, bitmap);
                    }
                }
                deliver(bitmap, listener);
            }
        });
    }

    /** 先取内存缓存，没有再下载 */
    public void getCacheBitmap(String url, BitmapLoadedListener listener) {
        Bitmap bitmap;
        synchronized (cache) {
            bitmap = cache.get(url);
        }
        if (bitmap != null) {
            listener.onBitmapLoaded(bitmap);
        } else {
            getBitmap(url, listener);
        }
    }

    private void deliver(final Bitmap bitmap, final BitmapLoadedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    listener.onBitmapLoaded(bitmap);
                } else {
                    listener.onBitmapLoadFailed();
                }
            }
        });
    }

    public interface BitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapLoadFailed();
    }
}
