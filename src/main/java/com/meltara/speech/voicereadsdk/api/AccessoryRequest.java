package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.callback.AccessoryCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the goods of an ad's live room ("normal" list or "bottom" strip).
 */
public class AccessoryRequest {

    public void requestAccessory(String adId, String logId, String type, AccessoryCallback callback) {
        ApiClient client = ApiClient.ApiClientHolder.INSTANCE;
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("logId", logId);
        params.put("type", type);
        client.service.getAccessory(client.createRequestBody(params)).enqueue(callback);
    }
}
