/*
 * Forwards one ad's AdDownloadManager events to the script of the given WebView, using the same
 * JavaScript functions as LandingWebTrackCallback. Progress goes as decimal text and success
 * carries the downloaded package name. Failure carries the stored ad name, because onFailure has
 * no argument.
 */
package com.meltara.speech.voicereadsdk.download;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * Tells the web page how the ad's download goes.
 */
public class WebDownloadListener implements AdDownloadManager.DownloadListener {

    public final WebView webView;
    public final String adName;

    public WebDownloadListener(WebView webView, String adName, String packageName) {
        this.webView = webView;
        this.adName = adName;
    }

    @Override
    public void onProgress(int progress) {
        WebViewHelper.callJs(webView, "androidDownloadProgress", String.valueOf(progress));
    }

    @Override
    public void onSuccess(String packageName) {
        WebViewHelper.callJs(webView, "androidDownloadSuccess", packageName);
    }

    @Override
    public void onFailure() {
        WebViewHelper.callJs(webView, "androidDownloadFail", adName);
    }
}
