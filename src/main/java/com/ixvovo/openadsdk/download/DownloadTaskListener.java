/*
 * Events one download task sends out; DownloadManager.eventDispatcher implements it and relays
 * each call to the page listeners on the main thread.
 */
package com.ixvovo.openadsdk.download;

/**
 * Events of one download task.
 */
public interface DownloadTaskListener {

    void onDownloadStart(DownloadInfo2 info);

    void onDownloadProgress(DownloadInfo2 info, long current, long total);

    void onDownloadPaused(DownloadInfo2 info, boolean isManual);

    void onDownloadFinished(DownloadInfo2 info, boolean isSuccess, long elapsedMillis, String cachePath);

    void onDownloadTaskCreate(DownloadInfo2 info);
}
