/*
 * Reports the open under the source event before acting. It then checks the downloader in order:
 * installed, then downloaded, then neither. The source is also passed on when a new download
 * starts.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;

/**
 * Opens an ad's app: launches it when installed, installs it when downloaded, else downloads it.
 */
public class LandingPageOpener {

    public static void open(Context context, AdDownloader downloader, LandingPageDetails details, String from) {
        EventTracker.report(from, details.getAdvertDetails());
        if (downloader.isInstalled()) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(downloader.packageName);
            // When the package has no launchable activity, nothing opens, but the event has
            // already been reported.
            if (intent != null) {
                context.startActivity(intent);
            }
        } else if (downloader.isDownloaded()) {
            downloader.install();
        } else {
            downloader.startDownload(details, from);
        }
    }
}
