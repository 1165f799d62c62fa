/*
 * Lifecycle observer that cleans up a SlowDownloadTask when its owner is destroyed. It first
 * detaches the task from the AdDownloader it listens to, then stops the task.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.landing.SlowDownloadTask;

class SlowDownloadObserver implements LifecycleObserver {
    public final AdDownloader adDownloader;
    public final SlowDownloadTask slowDownloadTask;

    public SlowDownloadObserver(AdDownloader adDownloader, SlowDownloadTask slowDownloadTask) {
        this.adDownloader = adDownloader;
        this.slowDownloadTask = slowDownloadTask;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregistering first means the downloader stops delivering callbacks to the task before
        // the task is stopped.
        adDownloader.removeListener(slowDownloadTask);
        slowDownloadTask.stop();
    }
}
