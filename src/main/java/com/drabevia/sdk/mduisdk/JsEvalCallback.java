/*
 * Takes evaluateJavascript's result for callH5ActionWithCallback, logs it, and posts it on through
 * JsCallbackPoster, so the JsCallback runs from the WebView's message queue rather than inside
 * this callback.
 */
package com.drabevia.sdk.mduisdk;

import com.drabevia.sdk.mduisdk.utils.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

class JsEvalCallback implements ValueCallback<String> {
    final String action;
    final BaseWebActivity.JsCallback callback;
    final WebView webView;

    JsEvalCallback(BaseWebActivity baseWebActivity,String action, BaseWebActivity.JsCallback callback, WebView webView) {
        this.action=action;
        this.callback=callback;
        this.webView=webView;
    }

    @Override
    public void onReceiveValue(String response) {
        Logger.debug("BaseActivity", "callH5Action " + action + " response:" + response);
        // Without a callback or a view, nothing is posted and the result is only logged.
        if (callback != null && webView != null) {
            webView.post(new JsCallbackPoster(this,response));
        }
    }
}
