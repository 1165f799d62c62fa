/*
 * Reacts to package-added broadcasts while a task is current. It strips the "package:" prefix from
 * the intent data, tells the registered install listener, stamps AppRuntime.lastInstallTime, and
 * queues an install report when some task owns the package. It then drops the name from
 * AdManager's pendingPackages and runs the quick-task reward path if the package is the current
 * task's. Finally it deletes the cached APK and H5 cache files recorded in AppPrefs and
 * CachePrefs. Nothing past the prefix step runs without a current task from CpaManager and a
 * non-empty package name.
 */
package com.drabevia.sdk.mduisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.regex.Pattern;

import com.drabevia.sdk.mduisdk.utils.AppInfoUtils;
import com.drabevia.sdk.mduisdk.utils.AppPrefs;
import com.drabevia.sdk.mduisdk.utils.CachePrefs;
import com.drabevia.sdk.mduisdk.utils.Logger;
import com.drabevia.sdk.mduisdk.utils.net.NetworkUtil;

/**
 * 监听应用安装广播
 */
public class AppInstallReceiver extends BroadcastReceiver {//安装完成后的广播

    /**
     * 监听app安装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AppInstallReceiver", "context:" + context + "intent:" + intent.getAction());
        if (context == null || intent.getAction() == null) return;
        //接受安装广播
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // getDataString gives a URI such as "package:com.example.app"; removing the prefix
            // leaves "com.example.app", the form compared with task package names below.
            String packageName = intent.getDataString();
            if (!TextUtils.isEmpty(packageName) && packageName.contains("package:")) {
                packageName = packageName.replace("package:", "");
            }

            TaskInfo taskInfo = CpaManager.getCurrentTask();
            // Returning here skips every later step, including the listener call and the file
            // cleanup, when no task is current.
            if (taskInfo == null || TextUtils.isEmpty(packageName))
                return;
            Log.e("AppInstallReceiver", "安装了:" + packageName + "包名的程序");
            //通知安装监听
            AppInstalledListener appInstalledListener = AdManager.getInstance(context).getAppInstalledListener();
            if (appInstalledListener != null) {
                appInstalledListener.onInstalled(packageName);
            }
            AppRuntime.lastInstallTime=System.currentTimeMillis();
            // The report is sent only for packages that match a known task, and it carries that
            // task's id and source.
            TaskInfo installedTask = CpaManager.getTaskByPackage(packageName);
            if (installedTask != null) {
                // Code "4" (SdkConstants.codeFour) tags this report as an install.
                TaskExecutor.execute(new InstallReportTask(context, installedTask.getId(), SdkConstants.codeFour, installedTask.getSource(), packageName));
            }

            //从待处理的包名中移除已安装的包名
            String wordPackages = AdManager.getInstance(context).pendingPackages;
            // contains is only a substring pre-check, so it can pass because of a longer name, and
            // the replace below then removes nothing.
            if (wordPackages.contains(packageName)){
                // Only the whole name goes; a longer name that holds it is kept.
                wordPackages=wordPackages.replaceAll("(?<![\\w.])" + Pattern.quote(packageName) + "(?![\\w.])","");
                AdManager.getInstance(context).pendingPackages=wordPackages;
            }
            //判断当前安装的app是否与当前的任务一致，如果一致，表示是一个任务，需要处理相关逻辑
            if (packageName.equals(taskInfo.getPackageName())) {
                QuickTaskRewardListener quickTaskRewardListener = AdManager.getInstance(context).getQuickTaskRewardListener();
                if (quickTaskRewardListener != null) {
                    quickTaskRewardListener.appInstall(packageName);
                }
                Logger.info("mdsdk", "submit code 安裝完成" + SdkConstants.codeFour);
                // Only while offline is the install passed to AppInfoUtils.handleInstall here.
                if (!NetworkUtil.isNetworkAvailable()) {
                    AppInfoUtils.handleInstall(context, packageName);
                }
            }
            //删除已经安装的APK
            String oldApkPath = AppPrefs.getInstance(context).apkPath;
            // This cleanup runs for any added package, not just the task's; the stored path is
            // cleared only when the file existed, so a path to a missing file stays in AppPrefs.
            if (!TextUtils.isEmpty(oldApkPath)) {
                File oldFile = new File(oldApkPath);
                if (oldFile.exists()) {
                    oldFile.delete();
                    AppPrefs.getInstance(context).apkPath = "";
                }
            }
            // Same rule for the H5 cache file recorded in CachePrefs.
            String oldH5CachePath = CachePrefs.getInstance(context).cachedFilePath;
            if (!TextUtils.isEmpty(oldH5CachePath)) {
                File oldFile = new File(oldH5CachePath);
                if (oldFile.exists()) {
                    oldFile.delete();
                    CachePrefs.getInstance(context).cachedFilePath = "";
                }
            }
        }
    }
}
