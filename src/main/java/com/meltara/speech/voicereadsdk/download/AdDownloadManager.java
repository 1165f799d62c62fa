/*
 * Adapts the per-ad AdDownloader to a simpler listener with progress, success and failure. For
 * each added listener it creates a bridge, records it in a map and registers it with the
 * downloader. removeListener looks the bridge up again to unregister it. A download start is
 * reported as progress 0, and a close is reported as failure.
 */
package com.meltara.speech.voicereadsdk.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloader of an ad under the listener names of the app-info and web pages; a start shows as
 * progress 0.
 */
public class AdDownloadManager {

    public final AdDownloader downloader;
    /**
     * Maps each caller's listener to its bridge, because the downloader only knows the bridges and
     * needs the same object to remove one.
     */
    public final Map<DownloadListener, AdDownloader.DownloadListener> bridges = new HashMap<>();

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(String packageName);

        void onFailure();
    }

    private AdDownloadManager(AdDownloader downloader) {
        this.downloader = downloader;
    }

    public static AdDownloadManager obtain(Context context, String adId, String logId, String packageName) {
        // The downloader is the shared one for the ad id, while each call makes a new manager with
        // its own bridge map.
        return new AdDownloadManager(AdDownloader.obtain(context, adId, logId, packageName));
    }

    public void addListener(final DownloadListener listener) {
        AdDownloader.DownloadListener bridge = new AdDownloader.DownloadListener() {
            @Override
            public void onAdReady(String packageName) {
                listener.onSuccess(packageName);
            }

            @Override
            public void onAdStart() {
                listener.onProgress(0);
            }

            @Override
            public void onAdClose() {
                listener.onFailure();
            }

            @Override
            public void onAdProgress(int progress) {
                listener.onProgress(progress);
            }
        };
        // Adding the same listener again replaces its old bridge, so it is not told each event
        // twice.
        AdDownloader.DownloadListener previous = bridges.put(listener, bridge);
        if (previous != null) {
            downloader.removeListener(previous);
        }
        downloader.addListener(bridge);
    }

    public void removeListener(DownloadListener listener) {
        AdDownloader.DownloadListener bridge = bridges.remove(listener);
        if (bridge != null) {
            downloader.removeListener(bridge);
        }
    }
}
