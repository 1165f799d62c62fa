package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;

import java.util.Collections;

/**
 * Reports downloads that a web page starts.
 */
public class DownloadTracker {

    public DownloadTracker(Activity activity) {
    }

    public void track(String url) {
        EventTracker.track("landing_download_click", Collections.singletonMap("url", url));
    }
}
