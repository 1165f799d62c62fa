package com.dalrilor.fusion;

/**
 * DalriLor 广告 SDK 入口
 */
public class BeiZis {
    private static final String SDK_VERSION = "1.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
