package com.wd.topon;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Application 基类
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    // 0 until the first login of this run has opened the notice / new-user gift
    public static int mRdidType = 0;
    public static String mRdidMsg = "";
    public static boolean isFirst = true;
    public static String QQ_NUMBER = "";
    public static String QQ_KEY = "";
    public static String GG_NOTICE = "";
    public static String GUANWANG = "";
    public static String WANFAJIAOCHENG = "";
    // 微信登录 code, set by the WeChat entry activity
    public static String WxCode = "";
    public static String wxImg = "";
    public static IWXAPI mWxApi;
    // 用户信息变更
    public MutableLiveData<Boolean> isCheckUser = new MutableLiveData<>();

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWxApi = WXAPIFactory.createWXAPI(this, Key.WX_APP_ID, true);
        mWxApi.registerApp(Key.WX_APP_ID);
    }

    /**
     * 任务 SDK 初始化 (com.yj.zbsdk)
     */
    public static void initYJ() {
        com.yj.zbsdk.SDKManager.get().init(getInstance());
    }
}
