/*
 * Settles a fallback finish check. A reply with code 1 rewards the task and clears its stored time
 * key. Any other code fails with the server's msg, and a parse error fails with its message. State
 * comes through the owning TaskFinishCallback.
 */
package com.drabevia.sdk.mduisdk;

import com.drabevia.sdk.mduisdk.utils.PrefsStore;

import org.json.JSONObject;

class TaskVerifyCallback implements CommonCallBack {

    final TaskFinishCallback owner;

    TaskVerifyCallback(TaskFinishCallback ownerCls) {
        this.owner = ownerCls;

    }

    @Override
    public void onSuccess(String s) {
        // A null reply calls neither listener method, so the caller hears nothing.
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.optInt("code");
                if (code == 1) {
                    owner.listener.doTaskSuccess(owner.item.getId());
                    PrefsStore.getInstance(owner.adModel.context).remove(owner.taskKey);

                } else {
                    String msg = jsonObject.optString("msg");
                    owner.listener.doTaskFail(msg);
                }
            } catch (Exception e) {
                owner.listener.doTaskFail(e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String s) {
        owner.listener.doTaskFail(s);
    }
}
