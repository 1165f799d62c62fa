/*
 * Web view client that keeps http and https navigation inside the view and hands every other
 * scheme to an ACTION_VIEW intent.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web pages stay in the view; other links (app schemes) open their app when one is there.
 */
public class WebLocationViewClient extends WebViewClient {

    public final Activity activity;

    public WebLocationViewClient(Activity activity, Activity host, String referer) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false lets the web view load the page itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        // true is returned even when no app opened the link, so the web view never tries to load a
        // non-web scheme.
        return true;
    }
}
