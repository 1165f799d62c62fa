package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;

import java.util.Collections;

/**
 * Reports downloads that a web page starts.
 */
public class DownloadTracker {

    public final Activity activity;

    public DownloadTracker(Activity activity) {
        this.activity = activity;
    }

    public void track(String url) {
        EventTracker.track("landing_download_click", Collections.singletonMap("url", url));
    }
}
