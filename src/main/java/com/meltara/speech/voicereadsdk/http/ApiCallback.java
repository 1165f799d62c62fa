/*
 * Turns Retrofit's two callbacks into two outcomes: onSuccess gets the body of any successful
 * response, and onError gets an ApiError for unsuccessful responses and failed calls. onError does
 * nothing unless a subclass overrides it.
 */
package com.meltara.speech.voicereadsdk.http;

import com.meltara.speech.voicereadsdk.callback.ApiError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a server request: the envelope's data on success, an {@link ApiError} otherwise.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    public void onError(ApiError error) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // body() can be null even on success, so onSuccess must accept null.
            onSuccess(response.body());
        } else {
            onError(new ApiError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // An ApiException keeps its own code; any other failure becomes code 2001 with a fixed
        // message.
        if (t instanceof ApiException) {
            onError(new ApiError(((ApiException) t).code, t.getMessage(), t));
        } else {
            onError(new ApiError(2001, "网络异常", t));
        }
    }
}
