package com.meltara.speech.voicereadsdk.mutual;

import android.util.Base64;

import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.bean.resp.SpeechVerifyResult;
import com.meltara.speech.voicereadsdk.http.ApiCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Has the ad server check a recording against the slogan.
 */
public class SpeechEngine {

    public void verify(String logId, String slogan, File recording, ApiCallback<SpeechVerifyResult> callback) {
        byte[] audio;
        try {
            audio = recording.exists() ? Files.readAllBytes(recording.toPath()) : new byte[0];
        } catch (IOException e) {
            audio = new byte[0];
        }
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("slogan", slogan);
        params.put("audio", Base64.encodeToString(audio, Base64.NO_WRAP));
        apiClient.service.verifySpeech(apiClient.createRequestBody(params)).enqueue(callback);
    }
}
