/*
 * Reports a request's outcome as a string on success or failure.
 */
package com.drabevia.sdk.mduisdk;

/**
 * 通用请求回调
 */
public interface CommonCallBack {
    void onSuccess(String s);

    void onFailure(String s);
}
