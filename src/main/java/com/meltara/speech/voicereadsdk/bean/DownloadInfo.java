/*
 * Copies the ad id, log id and package name out of landing page details, and keeps the details
 * themselves for the download.
 */
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * What a web page's download belongs to: the ad and its package.
 */
public class DownloadInfo {

    public String adId;
    public String logId;
    public String packageName;
    public LandingPageDetails landingPageDetails;

    public static DownloadInfo createFromAdvertDetails(LandingPageDetails details) {
        DownloadInfo info = new DownloadInfo();
        // Both details and its getAdvertDetails result must be non-null, or creation throws
        // NullPointerException.
        info.adId = details.getAdvertDetails().getAdId();
        info.logId = details.getAdvertDetails().getLogId();
        info.packageName = details.getAdvertDetails().getPackageName();
        info.landingPageDetails = details;
        return info;
    }
}
