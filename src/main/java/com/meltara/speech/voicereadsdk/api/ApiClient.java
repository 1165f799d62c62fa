package com.meltara.speech.voicereadsdk.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Retrofit client of the voice ad server. The base URL comes from the "voice.ad.url" system property
 * (loopback by default); callbacks run on the main thread.
 */
public class ApiClient {

    public static final String BASE_URL = System.getProperty("voice.ad.url", "http://127.0.0.1:18091/");

    public final ApiService service;

    private ApiClient() {
        Handler handler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .callbackExecutor(handler::post)
                .addConverterFactory(new ResponseConverterFactory())
                .build()
                .create(ApiService.class);
    }

    public RequestBody createRequestBody(Map params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
    }

    public static class ApiClientHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
