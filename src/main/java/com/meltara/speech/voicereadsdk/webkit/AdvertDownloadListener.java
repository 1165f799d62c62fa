/*
 * Turns a download started from the web page into the SDK's own ad download. The WebView's URL,
 * user agent, MIME type and length are ignored.
 */
package com.meltara.speech.voicereadsdk.webkit;

import android.app.Activity;
import android.webkit.DownloadListener;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.download.AdDownloader;

/**
 * A download link on the web page downloads the ad's package through the SDK's downloader.
 */
public class AdvertDownloadListener implements DownloadListener {

    public final Activity activity;
    public final DownloadInfo info;

    public AdvertDownloadListener(Activity activity, DownloadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Uses the same click source as the page script's download, so both paths report alike.
        AdDownloader.getInstance(activity, info.adId, info.logId, info.packageName).startDownload(info.landingPageDetails, "landing_download_click");
    }
}
