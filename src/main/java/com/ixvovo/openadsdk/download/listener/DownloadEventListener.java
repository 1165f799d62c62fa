/*
 * Callbacks of a download page. The first five arrive on the main thread through DownloadManager's
 * dispatcher. onDownloadDismiss and onDownloadInstalled are called directly by BaseDownloadTask on
 * its calling thread.
 */
package com.ixvovo.openadsdk.download.listener;

import com.ixvovo.openadsdk.download.DownloadInfo2;

public interface DownloadEventListener {

    void onDownloadStart(DownloadInfo2 downloadInfo);

    void onDownloadProgress(DownloadInfo2 downloadInfo, long downloadSize, long totalDownloadLen);

    void onDownloadPause(DownloadInfo2 downloadInfo, boolean isManual);

    void onDownloadFinish(DownloadInfo2 downloadInfo, boolean isSuccess, long elapsedMillis, String cachePath);

    void onDownloadTaskCreate(DownloadInfo2 downloadInfo);

    void onDownloadDismiss(DownloadInfo2 downloadInfo);

    void onDownloadInstalled(DownloadInfo2 downloadInfo);
}
