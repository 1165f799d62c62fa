package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;

import com.drabevia.sdk.mduisdk.ad.AdData;
import com.drabevia.sdk.mduisdk.shouguan.WebUrlListener;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;

/**
 * 任务墙SDK入口：初始化、任务列表、开始任务、领取奖励
 */
public class AdManager {
    public static boolean appVerified;
    public static boolean testEnvironment;
    public static String version = "1.0.0";
    public static boolean useAltDomain;
    private static AdManager instance;

    public boolean initialized;
    //待安装的任务包名
    public String pendingPackages = "";
    private final Context context;
    private final AdModel adModel = new AdModel();

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * 初始化：保存媒体id和用户id，注册设备并拉取配置
     */
    public void init(String appId, String userId, CommonCallBack callBack) {
        PrefsStore.getInstance(context).putString(SdkConstants.appIdKey, appId);
        PrefsStore.getInstance(context).putString(SdkConstants.userIdKey, userId);
        adModel.init(context, callBack);
    }

    public void loadAdList(GetAdListListener listener) {
        adModel.loadAdList(context, listener);
    }

    /**
     * 开始任务：上报并打开任务
     */
    public void startTask(AdData adData) {
        adModel.reportAdEvents(context, adData);
    }

    public void finishTask(AdData adData, RewardListener listener) {
        adModel.finishTask(adData, listener);
    }

    public void openRewardVideo(Activity activity, String adid) {
        adModel.openRewardVideo(activity, adid);
    }

    // No host registers the listeners below in this build.
    public AppInstalledListener getAppInstalledListener() {
        return null;
    }

    public QuickTaskRewardListener getQuickTaskRewardListener() {
        return null;
    }

    public WebUrlListener getWebUrlListener() {
        return null;
    }
}
