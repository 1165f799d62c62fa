/*
 * Exposes three methods that the loaded page's script can call. One starts the ad's app download,
 * one finishes the hosting activity, and one exits every activity through ActivityUtils. Script
 * calls arrive on a WebView background thread, so each method hands its work to the activity's UI
 * thread.
 */
package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;

/**
 * Script object "android" of the web page screen: the page can download the ad's app, close
 * itself or close the ad.
 */
public class WebAppInterface {

    public final Activity activity;
    public final LandingPageDetails landingPageDetails;

    /**
     * Only the activity and the page details are kept; the host and web view arguments are not
     * stored.
     */
    public WebAppInterface(Activity activity, Activity host, WebView webView, LandingPageDetails landingPageDetails) {
        this.activity = activity;
        this.landingPageDetails = landingPageDetails;
    }

    @JavascriptInterface
    public void download() {
        // The downloader is looked up by the ad id, log id and package name from the page details.
        // The start is tagged with the landing download click source.
        activity.runOnUiThread(() -> AdDownloader.getInstance(activity, landingPageDetails.getAdvertDetails().getAdId(),
                landingPageDetails.getAdvertDetails().getLogId(), landingPageDetails.getAdvertDetails().getPackageName())
                .startDownload(landingPageDetails, "landing_download_click"));
    }

    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    public void closeAd() {
        activity.runOnUiThread(ActivityUtils.Holder.INSTANCE::exitAll);
    }
}
