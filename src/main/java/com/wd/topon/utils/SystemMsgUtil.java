/*
 * Builds a device label from the brand and model, separated by a space.
 */
package com.wd.topon.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemMsgUtil {
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
