/*
 * Read-only description of a downloadable app and its url; AdApkInfo fills it from an ad's apk
 * JSON.
 */
package com.ixvovo.openadsdk.download;

public interface IDownloadInfoFilter {

    String getDownloadUrl();

    String getPackageName();

    String getDownloadType();

    String getAppIconUrl();

    String getAppName();

    String getAppVersion();

    String getAppUpdateTime();

    String getAppDeveloperName();

    String getAppIntroduction();

    String getAppPermissionInfo();

    String getAppPrivacyUrl();
}
