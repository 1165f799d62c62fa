/*
 * Sends each HttpRequest as a form-encoded POST through one shared OkHttp client and passes the
 * result to the request's callback. The body is read in full on OkHttp's thread. Delivery then
 * runs there directly for async requests and is posted to the main thread otherwise.
 */
package com.fenneLin.http;

import com.fenneLin.utils.ThreadHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request as a form POST on OkHttp's threads.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void execute(final HttpRequest request) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(request.url).post(form.build());
        if (!request.cacheable) {
            // A request that is not marked cacheable tells caches along the way not to answer from
            // a stored copy.
            builder.header("Cache-Control", "no-cache");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The status is -1, errorCode is 0, and extra carries the exception's message.
                deliver(request, () -> request.callback.onFailure(request.taskId, -1, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // A body that cannot be read is reported as a failure with status -1, just
                    // like a transport error.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                deliver(request, () -> request.callback.onResponse(request.taskId, response.code(), body, null));
            }
        });
    }

    private void deliver(HttpRequest request, Runnable r) {
        if (request.async) {
            r.run();
        } else {
            ThreadHelper.getInstance().post(r, 0);
        }
    }
}
