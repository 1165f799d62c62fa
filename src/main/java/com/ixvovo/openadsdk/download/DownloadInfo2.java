package com.ixvovo.openadsdk.download;

/**
 * State of one download. status holds the decimal of the state:
 * 0 idle, 1 started, 2 downloading, 3 paused, 5 downloaded, 6 installing, 7 installed.
 */
public final class DownloadInfo2 {

    public String url;
    public String urlKey;
    public String savePath;
    public String packageName;
    public String appName;
    public String downloadType;
    public long totalSize;
    public long progress;
    public long speed;
    public String status = "0";

    /**
     * Local file name, made from the url key.
     */
    public String fileName() {
        return Integer.toHexString(String.valueOf(urlKey).hashCode()) + ".apk";
    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public void setState(int state) {
        setStatus(state);
    }

    @Override
    public String toString() {
        return "DownloadInfo2{url=" + url + ", status=" + status + ", progress=" + progress + "}";
    }
}
