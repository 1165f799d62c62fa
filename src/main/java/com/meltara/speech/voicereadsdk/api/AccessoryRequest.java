package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.callback.AccessoryCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Asks the server for the goods of an ad's live room ("normal" list or "bottom" strip).
 */
public class AccessoryRequest {

    public void requestAccessory(String adId, String logId, String type, AccessoryCallback callback) {
        ApiClient.ApiClientHolder.INSTANCE.service.getAccessory(body(adId, logId, type)).enqueue(callback);
    }

    /** The same request for a callback that reads the whole envelope (the H5 live room). */
    public void load(String adId, String logId, String type, com.meltara.speech.voicereadsdk.callback.ApiCallback<LiveVideoAccessory> callback) {
        ApiClient.ApiClientHolder.INSTANCE.service.loadAccessory(body(adId, logId, type)).enqueue(callback);
    }

    private static RequestBody body(String adId, String logId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("logId", logId);
        params.put("type", type);
        return ApiClient.ApiClientHolder.INSTANCE.createRequestBody(params);
    }
}
