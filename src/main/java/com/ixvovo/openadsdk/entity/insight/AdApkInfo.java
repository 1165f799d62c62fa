/*
 * Parses an ad's apk JSON object into the app details the download page shows and exposes them
 * through IDownloadInfoFilter. It is Serializable so it can travel inside a serialized IDataFilter
 * such as DownloadDataFilter. UnifyAdInfo builds it only when the "apk" object is present.
 */
package com.ixvovo.openadsdk.entity.insight;

import com.ixvovo.openadsdk.download.IDownloadInfoFilter;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The app a download ad offers.
 */
public final class AdApkInfo implements IDownloadInfoFilter, Serializable {

    private final String downloadUrl;
    private final String packageName;
    private final String appIconUrl;
    private final String appName;
    private final String appVersion;
    private final String appUpdateTime;
    private final String appDeveloperName;
    private final String appIntroduction;
    private final String appPermissionInfo;
    private final String appPrivacyUrl;

    /**
     * Every field uses optString, so a missing key gives an empty string rather than null or an
     * exception. The JSON keys differ from the field names; for example, "package" fills
     * packageName and "privacy" fills appPrivacyUrl.
     */
    public AdApkInfo(JSONObject apk) {
        downloadUrl = apk.optString("url");
        packageName = apk.optString("package");
        appIconUrl = apk.optString("icon");
        appName = apk.optString("app_name");
        appVersion = apk.optString("version");
        appUpdateTime = apk.optString("update_time");
        appDeveloperName = apk.optString("developer");
        appIntroduction = apk.optString("introduction");
        appPermissionInfo = apk.optString("permission");
        appPrivacyUrl = apk.optString("privacy");
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * A fixed value: the JSON is not consulted, so every instance reports "apk".
     */
    @Override
    public String getDownloadType() {
        return "apk";
    }

    @Override
    public String getAppIconUrl() {
        return appIconUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getAppUpdateTime() {
        return appUpdateTime;
    }

    @Override
    public String getAppDeveloperName() {
        return appDeveloperName;
    }

    @Override
    public String getAppIntroduction() {
        return appIntroduction;
    }

    @Override
    public String getAppPermissionInfo() {
        return appPermissionInfo;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appPrivacyUrl;
    }
}
