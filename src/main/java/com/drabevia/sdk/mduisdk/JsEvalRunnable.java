/*
 * Deferred form of callH5ActionWithCallback, posted when the bridge isn't ready. When run, it
 * evaluates the script and routes the result through JsEvalFallbackCallback; below KitKat, where
 * no result can be read, it answers "0".
 */
package com.drabevia.sdk.mduisdk;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;

class JsEvalRunnable implements Runnable {
    final WebView webView;
    final String action;
    final BaseWebActivity.JsCallback callback;

    JsEvalRunnable(BaseWebActivity baseWebActivity, WebView webView, String action, BaseWebActivity.JsCallback callback) {
        this.webView=webView;
        this.action=action;
        this.callback=callback;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + action, new JsEvalFallbackCallback(this));
        } else {
            if (callback != null)
                callback.onResult("0");
        }
    }
}
