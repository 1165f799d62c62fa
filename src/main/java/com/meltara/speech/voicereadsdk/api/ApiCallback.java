/*
 * Turns Retrofit's two outcomes into onSuccess, or into onError with an ApiError.
 */
package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.http.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a read-plan request.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ApiError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // A 2xx reply whose envelope has no data reaches onSuccess as null.
            onSuccess(response.body());
        } else {
            onError(new ApiError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Envelope errors keep the server's code and message. Any other failure, such as a network
        // error, gets code 2001 and a fixed message.
        int code = t instanceof ApiException ? ((ApiException) t).code : 2001;
        onError(new ApiError(code, t instanceof ApiException ? t.getMessage() : "网络异常"));
    }
}
