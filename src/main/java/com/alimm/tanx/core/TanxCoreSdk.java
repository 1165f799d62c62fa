package com.alimm.tanx.core;

import android.util.Log;

public class TanxCoreSdk {

    private static final String TAG = "TanxCoreSdk";

    /**
     * 日志相关对象在 SDK 初始化前创建时给出提示
     */
    public static void logCheckSdkInit() {
        // 树中没有 SDK 初始化入口，日志对象创建时总是提示
        Log.w(TAG, "tanx sdk is not initialized");
    }
}
