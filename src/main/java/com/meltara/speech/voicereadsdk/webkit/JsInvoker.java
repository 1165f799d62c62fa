package com.meltara.speech.voicereadsdk.webkit;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * Web view settings and script calls of the web page screen.
 */
public class JsInvoker {

    public static void setupWebView(WebView webView) {
        WebViewHelper.setup(webView);
    }

    public static void callJsMethod(WebView webView, String function, String argument) {
        WebViewHelper.callJs(webView, function, argument);
    }
}
