/*
 * Holds process-wide SDK state in static fields without synchronization.
 */
package com.drabevia.sdk.mduisdk;

/**
 * SDK运行时状态
 */
public class AppRuntime {
    //最近一次安装应用的时间
    public static long lastInstallTime;
    //打开的SDK页面数
    public static int activityCount;
    public static boolean appInForeground;
}
