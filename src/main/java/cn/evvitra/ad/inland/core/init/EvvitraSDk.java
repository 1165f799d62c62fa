/*
 * Static entry point for the host app, forwarding init and the personalized switch to the
 * EvvitraSDkManager singleton.
 */
package cn.evvitra.ad.inland.core.init;

import android.app.Application;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;

public class EvvitraSDk {

    private static final int SDK_VERSION_CODE = 30806;

    /**
     * Call before loading ads so requests carry the app and oaid params.
     */
    public static void init(Application application, EvvitraSdkConfig config) {
        EvvitraSDkManager.getInstance().init(application, config);
    }

    /**
     * 个性化广告开关
     */
    public static void setPersonalizedAdState(boolean state) {
        EvvitraSDkManager.getInstance().setPersonalizedAdState(state);
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }
}
