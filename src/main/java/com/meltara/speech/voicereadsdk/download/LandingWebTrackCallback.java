/*
 * Forwards one ad's AdDownloader events to the script of the given WebView. Each event calls one
 * named JavaScript function through WebViewHelper.callJs with a single string: the package name on
 * ready, the ad name on start and close, and the percentage as decimal text on progress.
 */
package com.meltara.speech.voicereadsdk.download;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * Tells the web page screen's script how the ad's download goes.
 */
public class LandingWebTrackCallback implements AdDownloader.DownloadListener {

    public final WebView webView;
    public final String adName;

    public LandingWebTrackCallback(WebView webView, String adName, String packageName) {
        this.webView = webView;
        this.adName = adName;
    }

    @Override
    public void onAdReady(String packageName) {
        WebViewHelper.callJs(webView, "androidDownloadSuccess", packageName);
    }

    @Override
    public void onAdStart() {
        WebViewHelper.callJs(webView, "androidDownloadStart", adName);
    }

    @Override
    public void onAdClose() {
        // A close reaches the page as androidDownloadFail, the same function WebDownloadListener
        // calls on failure.
        WebViewHelper.callJs(webView, "androidDownloadFail", adName);
    }

    @Override
    public void onAdProgress(int progress) {
        WebViewHelper.callJs(webView, "androidDownloadProgress", String.valueOf(progress));
    }
}
