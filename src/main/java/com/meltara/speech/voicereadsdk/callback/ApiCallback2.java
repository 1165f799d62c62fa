package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.http.ApiCallback;

/**
 * Callback of a report whose answer is not used.
 */
public class ApiCallback2<T> extends ApiCallback<T> {

    @Override
    public void onSuccess(T data) {
    }
}
