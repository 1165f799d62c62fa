package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * The ad's app as reports name it: ad, log and package.
 */
public class BaseAppInfo {

    public String adId;
    public String logId;
    public String packageName;

    public static BaseAppInfo createFromAdvertDetails(AdvertDistributeDetails details) {
        BaseAppInfo info = new BaseAppInfo();
        info.adId = details.getAdId();
        info.logId = details.getLogId();
        info.packageName = details.getPackageName();
        return info;
    }
}
