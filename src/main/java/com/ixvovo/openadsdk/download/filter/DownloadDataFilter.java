/*
 * Adapts an ad and its apk info to IDataFilter for the download page, copying the ad title once at
 * construction.
 */
package com.ixvovo.openadsdk.download.filter;

import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.download.IDataFilter;
import com.ixvovo.openadsdk.download.IDownloadInfoFilter;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;

import java.util.HashMap;

public final class DownloadDataFilter implements IDataFilter {

    private final String title;
    private final AdApkInfo apkInfo;
    private final HashMap<String, String> reportParams = new HashMap<>();

    /**
     * apkInfo is used as passed, not read from adInfo, so passing null makes getDownloadInfo
     * return null; the report map starts with only the "title" entry.
     */
    public DownloadDataFilter(UnifyAdInfo adInfo, AdApkInfo apkInfo) {
        this.title = adInfo.getTitle();
        this.apkInfo = apkInfo;
        reportParams.put("title", title);
    }

    @Override
    public IDownloadInfoFilter getDownloadInfo() {
        return apkInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public HashMap<String, String> getReportParamsMap() {
        return reportParams;
    }
}
