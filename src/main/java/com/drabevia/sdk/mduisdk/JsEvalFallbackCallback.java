/*
 * Result handler for the deferred path. JsEvalRunnable passes itself in, and this reads its
 * action, callback and view to log the result and post a JsEvalFallbackPoster.
 */
package com.drabevia.sdk.mduisdk;

import com.drabevia.sdk.mduisdk.utils.Logger;
import com.tencent.smtt.sdk.ValueCallback;

class JsEvalFallbackCallback implements ValueCallback<String> {
    final JsEvalRunnable runnable;
    JsEvalFallbackCallback(JsEvalRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onReceiveValue(String response) {
        Logger.debug("BaseActivity", "callH5Action " + runnable.action + " response:" + response);
        if (runnable.callback != null && runnable.webView != null) {
            runnable.webView.post(new JsEvalFallbackPoster(this,response));
        }
    }
}
