package com.meltara.speech.voicereadsdk.web;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view settings of the ad pages, and calls into the page's script.
 */
public class WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Calls the page's script function with one string argument, or none when it is null. */
    public static void callJs(WebView webView, String function, String argument) {
        String js = "javascript:if(window." + function + "){" + function + "("
                + (argument == null ? "" : "'" + argument.replace("'", "\\'") + "'") + ")}";
        webView.evaluateJavascript(js, null);
    }
}
