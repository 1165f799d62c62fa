/*
 * Result handler for JsLoadRunnable that only logs the script's return value together with its
 * action; nothing is passed back to any caller.
 */
package com.drabevia.sdk.mduisdk;

import com.drabevia.sdk.mduisdk.utils.Logger;
import com.tencent.smtt.sdk.ValueCallback;

class JsLoadCallback implements ValueCallback<String> {
    final JsLoadRunnable runnable;

    JsLoadCallback(JsLoadRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onReceiveValue(String response) {
        Logger.debug("BaseActivity", "callH5Action "+runnable.action+" response:" + response);
    }
}
