/*
 * Download listener for the web view. Each download link goes to the tracker first and is then
 * opened with an ACTION_VIEW intent, which leaves the file to whichever app handles the URL.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.meltara.speech.voicereadsdk.util.DownloadTracker;

/**
 * A download link of the web page is reported and handed to the system.
 */
public class WebLocationDownloadListener implements DownloadListener {

    public final Activity activity;
    public final DownloadTracker tracker;

    public WebLocationDownloadListener(Activity activity, DownloadTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        tracker.track(url);
        // Any failure to start an activity, such as having no app for the URL, is swallowed, and
        // the tracking has already happened by then.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
