/*
 * Sends form-encoded POST and plain GET requests through one shared OkHttp client and reports each
 * outcome to a CommonCallBack. Both builders tag the request with the caller's tag and pass it to
 * enqueue, which runs it asynchronously. Transport errors reach onFailure with the exception
 * message, non-2xx answers reach it as "http <code>", and 2xx answers pass the body text to
 * onSuccess.
 */
package com.drabevia.sdk.mduisdk.utils;

import com.drabevia.sdk.mduisdk.CommonCallBack;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SDK网络请求；回调在网络线程
 */
public class HttpClient {
    /**
     * One client shared by all requests, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(String url, Map<String, String> params, String tag, CommonCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty form fields instead of failing the builder.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(body.build()).build(), callBack);
    }

    public static void get(String url, String tag, CommonCallBack callBack) {
        enqueue(new Request.Builder().url(url).tag(tag).get().build(), callBack);
    }

    private static void enqueue(Request request, final CommonCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) callBack.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the null check, so the response is consumed even when no
                // callback was given.
                String body = response.body() == null ? "" : response.body().string();
                if (callBack == null) return;
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    // For example, a 404 reaches the callback as "http 404"; its body is not
                    // passed on.
                    callBack.onFailure("http " + response.code());
                }
            }
        });
    }
}
