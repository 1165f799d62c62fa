/*
 * Base for one download task. Callers attach a DownloadInfo2 and a listener, then call begin.
 * Subclasses extend begin, and the base version only runs prepare to set the default path config.
 * State queries read the status string of the attached info. Install and removal events go
 * straight to the listeners registered in DownloadManager, on the calling thread.
 */
package com.ixvovo.openadsdk.download;

import com.ixvovo.openadsdk.download.listener.DownloadEventListener;
import com.ixvovo.openadsdk.log.AdLog;

import java.io.File;

public abstract class BaseDownloadTask {

    protected String filePath;
    protected DownloadInfo2 taskInfo;
    protected DownloadPathConfig pathConfig;
    protected DownloadTaskListener listener;

    /**
     * A default config is set only when none exists, so a config a subclass assigned survives
     * repeated calls.
     */
    public BaseDownloadTask prepare() {
        if (pathConfig == null) {
            pathConfig = new DownloadPathConfig();
        }
        return this;
    }

    public void begin() {
        prepare();
    }

    public abstract void pause();

    public abstract void retry();

    public void resume() {
        begin();
    }

    /**
     * setDownloadInfo must have run first. Each check compares taskInfo.status with the string
     * DownloadInfo2.setStatus writes; for example, setStatus(7) stores "7" and makes this true.
     */
    public boolean isInstalled() {
        return "7".equals(taskInfo.status);
    }

    public boolean isPaused() {
        return "3".equals(taskInfo.status);
    }

    public boolean isRunning() {
        return "1".equals(taskInfo.status) || "2".equals(taskInfo.status);
    }

    public boolean isCompleted() {
        return "5".equals(taskInfo.status) || "6".equals(taskInfo.status);
    }

    /**
     * The whole file is already in the download folder.
     */
    public boolean isDownloadFinished() {
        // prepare() must have set pathConfig. The name comes from DownloadInfo2.fileName, so this
        // tests only that a file for this url key exists, not its size.
        return new File(pathConfig.getDownloadDir(), taskInfo.fileName()).exists();
    }

    public DownloadInfo2 getDownloadInfo() {
        return taskInfo;
    }

    public BaseDownloadTask setDownloadInfo(DownloadInfo2 info) {
        this.taskInfo = info;
        return this;
    }

    public BaseDownloadTask setListener(DownloadTaskListener listener) {
        this.listener = listener;
        return this;
    }

    protected void onInstalled() {
        for (DownloadEventListener l : DownloadManager.getInstance().listeners) {
            l.onDownloadInstalled(taskInfo);
        }
    }

    protected void onInstalling() {
        AdLog.info("DownloadTask", "installing " + filePath);
    }

    protected void onIdle() {
        AdLog.info("DownloadTask", "idle " + taskInfo);
    }

    /**
     * Drops the task from the manager and tells the pages it is gone.
     */
    protected void removeDownload() {
        // Unlike DownloadManager.eventDispatcher, this notification is not posted to the main
        // thread; it runs on whatever thread calls this method.
        DownloadManager.getInstance().tasks.remove(this);
        for (DownloadEventListener l : DownloadManager.getInstance().listeners) {
            l.onDownloadDismiss(taskInfo);
        }
    }
}
