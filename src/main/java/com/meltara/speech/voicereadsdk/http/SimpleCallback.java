package com.meltara.speech.voicereadsdk.http;

/**
 * Callback of a request whose answer is not used.
 */
public class SimpleCallback<T> extends ApiCallback<T> {

    @Override
    public void onSuccess(T data) {
    }
}
