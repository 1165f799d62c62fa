/*
 * Runs one download task on top of the base task's shared state: taskInfo, filePath, pathConfig
 * and listener. begin either re-checks a download that is already finished or builds a fresh
 * MultiThreadDownloader. That downloader's callbacks set numeric statuses on taskInfo and forward
 * each event to the task listener. When a download finishes, the archive's package name and label
 * are read, and checkDownloadState then chooses between installed, installing the file, or idle.
 * pause stops the downloader through its flags, and retry just calls begin again.
 */
package com.ixvovo.openadsdk.download;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.utils.PackageUtils;

import java.io.File;

public final class DownloadController extends BaseDownloadTask {
    private MultiThreadDownloader downloader;

    @Override
    public final BaseDownloadTask prepare() {
        super.prepare();

        return this;
    }

    @Override
    public final void begin() {
        super.begin();
        // A finished download skips the network and only makes sure filePath is set before the
        // state check.
        if (isDownloadFinished()) {
            if (TextUtils.isEmpty(filePath)) {
                filePath = pathConfig.getDownloadDir() + "/" + taskInfo.fileName();
            }
            checkDownloadState();
            return;
        }

        String savePath = pathConfig.getDownloadDir();
        // savePath is captured here, and the onFinished callback below rebuilds the APK path from
        // it.
        taskInfo.savePath = savePath;
        if (TextUtils.isEmpty(filePath)) {
            filePath = pathConfig.getDownloadDir() + "/" + taskInfo.fileName();
        }

        // A new downloader is built on each begin, so a retry starts with zeroed counters while
        // workers still resume from their cache files.
        downloader = new MultiThreadDownloader(taskInfo, new DownloadListener() {

            @Override
            public final void onPaused() {
                // Statuses set by these callbacks are 1 started, 2 progressing, 3 paused and 5
                // finished, and each is set only when a listener exists.
                if (listener != null) {
                    taskInfo.setStatus(3);
                    listener.onDownloadPaused(taskInfo, false);
                }

            }

            @Override
            public final void onStarted() {
                if (listener != null) {
                    taskInfo.setStatus(1);
                    listener.onDownloadStart(taskInfo);
                }

            }

            @Override
            public final void onProgress(long current, long total) {
                if (listener != null) {
                    taskInfo.setStatus(2);
                    if (current > 0 && total > 0) {
                        taskInfo.totalSize = total;
                        // The integer percent truncates: current 250 of total 1000 gives 25, and
                        // 999 of 1000 gives 99.
                        taskInfo.progress = current * 100 / total;
                        listener.onDownloadProgress(taskInfo, current, total);
                    }
                }

            }

            @Override
            public final void onFinished(String jsonStr) {
                if (listener != null) {
                    String apkFileName = savePath + File.separator + taskInfo.fileName();
                    PackageInfo packageInfo = PackageUtils.getArchiveInfo(AppContextHolder.getContext(), apkFileName);
                    String packageName = null;
                    if (packageInfo != null) {
                        packageName = packageInfo.packageName;
                    }
                    // Status 5 and the finished callback need the file to parse as an archive with
                    // a package name; checkDownloadState runs either way.
                    if (!TextUtils.isEmpty(packageName)) {
                        taskInfo.setStatus(5);
                        taskInfo.packageName = packageName;
                        taskInfo.appName = PackageUtils.getApkLabel(AppContextHolder.getContext(), apkFileName);
                        taskInfo.savePath = apkFileName;
                        // MultiThreadDownloader passes an empty string, so both speed and cost
                        // come out as 0.
                        long speedInfo = getLongValue(jsonStr, "speed");
                        taskInfo.speed = speedInfo;
                        listener.onDownloadFinished(taskInfo, false, getLongValue(jsonStr, "cost"), apkFileName);
                    }
                    checkDownloadState();
                }
            }
        });
        downloader.start();
    }

    @Override
    public final void pause() {
        // Workers see cancelled at their next read and exit with a cancel report, and clearing
        // started lets a later start() run again.
        downloader.cancelled = true;
        downloader.started = false;
        if (listener != null) {
            taskInfo.setStatus(3);
            listener.onDownloadPaused(taskInfo, false);
        }
    }

    @Override
    public final void retry() {
        begin();
    }

    // Parses a value from a "key:value;key:value" string, 0 when absent.
    static long getLongValue(String jsonStr, String keyName) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }
        // For "speed:120;cost:30" and key "cost" this returns 30; a matching value that fails to
        // parse ends the scan and gives 0.
        String[] array = jsonStr.split(";");
        if (array == null || array.length == 0) {
            return 0;
        }
        try {
            for (int k = 0; k < array.length; k++) {
                String[] kvArray = array[k].split(":");
                if (kvArray.length == 2 && keyName.equals(kvArray[0])) {
                    return Integer.parseInt(kvArray[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    final void checkDownloadState() {
        // A task whose status is "3" (paused) is left as it is.
        if (taskInfo != null && "3".equals(taskInfo.status)) {
            return;
        }
        // An installed package wins (status 7); otherwise a parsable file at filePath is installed
        // (status 6) and the download is removed on the executor, else the task goes idle (status
        // 0).
        PackageInfo packageInfo = PackageUtils.getPackageInfo4(AppContextHolder.getContext(), taskInfo.packageName);
        if (packageInfo != null) {
            taskInfo.setStatus(7);
            onInstalled();
            return;
        }
        boolean isDownloadFileExists = PackageUtils.getArchiveInfo(AppContextHolder.getContext(), filePath) != null;
        if (isDownloadFileExists) {
            taskInfo.setStatus(6);
            onInstalling();
            PackageUtils.installApk(AppContextHolder.getContext(), filePath);
            AppContextHolder.getInstance().executor.execute(new Runnable() {
                @Override
                public void run() {
                    removeDownload();
                }
            });
        } else {
            taskInfo.setStatus(0);
            onIdle();
        }
    }
}
