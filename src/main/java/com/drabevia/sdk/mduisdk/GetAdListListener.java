/*
 * Receives either the loaded task list or a failure message.
 */
package com.drabevia.sdk.mduisdk;

import com.drabevia.sdk.mduisdk.ad.AdData;

import java.util.List;

/**
 * 任务列表回调，在主线程回调
 */
public interface GetAdListListener {
    void onLoadAdSuccess(List<AdData> list);

    void onLoadAdFailure(String msg);
}
