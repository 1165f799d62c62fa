/*
 * Download listener that arms a main-thread timer when a download starts. It disarms the timer and
 * hides the tip view when the download is ready, closes or pauses. duration is read when the timer
 * is armed, and tip and slowDownloadView when it fires. With a duration of 0 or less, no timer
 * runs.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * Tells the user that a download is slow: when it still runs {@link #duration} seconds after it
 * started, the tip shows and the page hears onSlowDownReady. The end of the download stops it.
 */
public class SlowDownloadTask implements AdDownloader.DownloadListener {

    public final LandingPageActivityBase activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int duration;
    public String tip;
    public TextView slowDownloadView;

    public final Runnable showTip = new Runnable() {
        @Override
        public void run() {
            if (slowDownloadView != null && !TextUtils.isEmpty(tip)) {
                slowDownloadView.setText(Html.fromHtml(tip));
                slowDownloadView.setVisibility(View.VISIBLE);
            }
            // The page is told even when no tip view or tip text is set.
            activity.onSlowDownReady();
        }
    };

    public SlowDownloadTask(LandingPageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart() {
        // Clearing first means a restarted download has one pending timer, counted from its latest
        // start.
        handler.removeCallbacks(showTip);
        if (duration > 0) {
            // Converts seconds to milliseconds with a long factor, so a duration of 5 posts at
            // 5000 ms without int overflow.
            handler.postDelayed(showTip, duration * 1000L);
        }
    }

    @Override
    public void onAdReady(String packageName) {
        stop();
    }

    @Override
    public void onAdClose() {
        stop();
    }

    @Override
    public void onDownloadPause() {
        stop();
    }

    public void stop() {
        handler.removeCallbacks(showTip);
        if (slowDownloadView != null) {
            slowDownloadView.setVisibility(View.GONE);
        }
    }
}
