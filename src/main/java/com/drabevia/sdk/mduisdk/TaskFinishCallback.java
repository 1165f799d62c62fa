/*
 * Handles the server's reply to a finish request. Success rewards the task and clears its stored
 * time key. Failure asks the server again through checkTaskFinish, and TaskVerifyCallback settles
 * the outcome using this object's fields.
 */
package com.drabevia.sdk.mduisdk;

import android.util.Log;

import com.drabevia.sdk.mduisdk.ad.AdItem;
import com.drabevia.sdk.mduisdk.utils.NetworkUtils;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;

class TaskFinishCallback implements CommonCallBack {
    final AdModel adModel;
    final RewardListener listener;
    final AdItem item;
    final String taskKey;

    TaskFinishCallback(AdModel adModel, RewardListener listener, AdItem ad, String key) {
        this.adModel = adModel;
        this.listener = listener;
        item = ad;
        taskKey = key;
    }

    @Override
    public void onSuccess(String s) {
        Log.e("dev", "getTaskFinishInfo onSuccess:" + s);
        listener.doTaskSuccess(item.getId());
        // The key is cleared only after the listener has been told of success.
        PrefsStore.getInstance(adModel.context).remove(taskKey);
    }

    @Override
    public void onFailure(String s) {
        Log.e("dev", "getTaskFinishInfo onFailure:" + s);
        NetworkUtils.checkTaskFinish(adModel.context, item.getId(), new TaskVerifyCallback(this));
    }

}
