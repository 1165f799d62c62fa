/*
 * Callbacks for one download's start, pause, progress and finish.
 */
package com.ixvovo.openadsdk.download;

public interface DownloadListener {

    void onStarted();

    void onPaused();

    void onProgress(long current, long total);

    /**
     * kv: "speed:n;cost:n".
     */
    void onFinished(String kv);
}
