package com.wd.topon;

/**
 * 常量配置
 */
public class Key {
    // 接口地址 (ends with "/"), from the system property jfbd.http.url
    public static String HttpUrl = System.getProperty("jfbd.http.url", "http://127.0.0.1:18080/");
    // 应用编号 (sent as appid)
    public static final String NUM = "jfbd-app-1";
    // 微信 app id
    public static final String WX_APP_ID = "wx-placeholder-app-id";
    // 广告位
    public static final String AD_XINXILIU = "placement-native";
    public static final String AD_SPLASH = "placement-splash";
    public static final String AD_BANNER = "placement-banner";
    public static final String AD_CP = "placement-interstitial";
    public static final String AD_JL = "placement-reward";
    // 语音红包资源位
    public static final String HB_ZYID = "voice-resource-1";
    // Ym 激励位
    public static final String JLYM_POSID = "ym-reward-pos-1";
    // 安装归因 key
    public static final String SHARE = "install-share-key";
}
