package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a call that gets the whole envelope: its data when the code is 200, an
 * {@link ApiError} otherwise (with the network's exception as cause when the call failed).
 * onError and onFailure are the same report; a caller overrides either.
 */
public abstract class ApiCallback<T> implements Callback<HttpResponse<T>> {

    public abstract void onSuccess(T data);

    public void onError(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
    }

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        HttpResponse<T> body = response.body();
        if (response.isSuccessful() && body != null && body.code == 200) {
            onSuccess(body.data);
        } else {
            onError(body != null ? new ApiError(body.code, body.msg) : new ApiError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        onError(new ApiError(2001, "网络异常", t));
    }
}
