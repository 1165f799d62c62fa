/*
 * Uploads an image file as a multipart POST through the OkHttp client that OkGo holds, then parses
 * the reply as a ResponseBean of String. OkHttp calls back on a worker thread, so every toast and
 * listener call is posted to the main thread. One static listener serves all uploads, so it must
 * be set before a reply arrives, and the latest setting wins.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.OkGo;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传: multipart field "file" to api/index/upload_image; the reply's data is the image URL, handed
 * to the listener on the main thread.
 */
public class UpDataImgUtils {
    /**
     * Static, so it outlives the screen that set it and serves every upload in flight.
     */
    private static ImgListener listener;

    public static void setListener(ImgListener imgListener) {
        listener = imgListener;
    }

    public static void uploadImage(final Context context, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(Key.HttpUrl + "api/index/upload_image").post(body).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> TToastNew.show(context, "上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBean<String> bean;
                try {
                    // The body is parsed whatever the HTTP status; text that is not JSON lands in
                    // the catch below.
                    bean = JSON.parseObject(response.body().string(), new TypeReference<ResponseBean<String>>() {
                    });
                } catch (Exception e) {
                    main.post(() -> TToastNew.show(context, "上传失败"));
                    return;
                }
                if (bean == null) {
                    main.post(() -> TToastNew.show(context, "上传失败"));
                    return;
                }
                main.post(() -> {
                    // Only code 1 counts as success; with code 1 but no listener, the info text is
                    // toasted instead.
                    if (bean.code == 1 && listener != null) {
                        listener.getUrls(bean.data);
                    } else {
                        TToastNew.show(context, bean.info);
                    }
                });
            }
        });
    }

    public interface ImgListener {
        void getUrls(String urls);
    }
}
