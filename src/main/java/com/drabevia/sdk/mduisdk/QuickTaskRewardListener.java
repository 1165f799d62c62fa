/*
 * Receives the package name of the newly installed app.
 */
package com.drabevia.sdk.mduisdk;

/**
 * 当前任务的应用安装完成
 */
public interface QuickTaskRewardListener {
    void appInstall(String packageName);
}
