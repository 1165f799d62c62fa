/*
 * Reads the whole recording file into memory, Base64-encodes it without line breaks, and posts it
 * with the log id and slogan through the shared API client. The server's reply goes straight to
 * the caller's callback.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.util.Base64;

import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.bean.resp.SpeechVerifyResult;
import com.meltara.speech.voicereadsdk.http.ApiCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Has the ad server check a recording against the slogan.
 */
public class SpeechEngine {

    public void verify(String logId, String slogan, File recording, ApiCallback<SpeechVerifyResult> callback) {
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        // A missing file is not an error: the request still goes out, with an empty audio string.
        if (recording.exists()) {
            try (FileInputStream in = new FileInputStream(recording)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    audio.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A read failure drops any partial bytes, so the server gets either the full file
                // or no audio at all.
                audio.reset();
            }
        }
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("slogan", slogan);
        params.put("audio", Base64.encodeToString(audio.toByteArray(), Base64.NO_WRAP));
        apiClient.service.verifySpeech(apiClient.createRequestBody(params)).enqueue(callback);
    }
}
