/*
 * Serves as the process-wide entry point of a task-wall SDK. getInstance lazily creates one
 * instance bound to the application context. init registers a package-install receiver once,
 * stores the app id and user id in PrefsStore, then hands setup to AdModel. Task listing, start
 * reporting, reward claiming and reward video all delegate to the same AdModel. The listener
 * setters and getters only hold references for other SDK code to read. InstallReportTask and
 * CpaManager read the stored ids, so their reports carry ids only after init.
 */
package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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
    /**
     * Only written inside the synchronized getInstance.
     */
    private static AdManager instance;

    public boolean initialized;
    //待安装的任务包名
    public String pendingPackages = "";
    private final Context context;
    private final AdModel adModel = new AdModel();
    private AppInstallReceiver installReceiver;
    private AppInstalledListener appInstalledListener;
    private QuickTaskRewardListener quickTaskRewardListener;
    private WebUrlListener webUrlListener;

    private AdManager(Context context) {
        // The context passed to later getInstance calls is ignored; only the first one's
        // application context is kept.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so concurrent first calls create just one instance.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * 初始化：保存媒体id和用户id，注册安装广播，注册设备并拉取配置
     */
    public void init(String appId, String userId, CommonCallBack callBack) {
        // 目标SDK 26起清单里的接收器收不到安装广播，需在运行时注册
        if (installReceiver == null) {
            // The null check means repeated init calls register the receiver only once.
            installReceiver = new AppInstallReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so without this data scheme
            // the filter matches none of them.
            filter.addDataScheme("package");
            context.registerReceiver(installReceiver, filter);
        }
        // Written on every init, so a later call with other ids replaces them before adModel.init
        // runs.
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

    public void setAppInstalledListener(AppInstalledListener listener) {
        appInstalledListener = listener;
    }

    public AppInstalledListener getAppInstalledListener() {
        return appInstalledListener;
    }

    public void setQuickTaskRewardListener(QuickTaskRewardListener listener) {
        quickTaskRewardListener = listener;
    }

    public QuickTaskRewardListener getQuickTaskRewardListener() {
        return quickTaskRewardListener;
    }

    public void setWebUrlListener(WebUrlListener listener) {
        webUrlListener = listener;
    }

    public WebUrlListener getWebUrlListener() {
        return webUrlListener;
    }
}
