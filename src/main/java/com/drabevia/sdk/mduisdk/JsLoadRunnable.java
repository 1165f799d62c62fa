/*
 * Deferred form of callH5Action, posted to the WebView's queue when the bridge isn't ready. It
 * runs the script with evaluateJavascript on KitKat and later, otherwise through a javascript:
 * URL, without checking readiness again.
 */
package com.drabevia.sdk.mduisdk;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;

class JsLoadRunnable implements Runnable {
    final WebView webView;
    final String action;

    JsLoadRunnable(BaseWebActivity baseWebActivity, WebView webView, String action) {
        this.webView=webView;
        this.action=action;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + action, new JsLoadCallback(this));
        } else {
            webView.loadUrl("javascript:" + action);
        }
    }
}
