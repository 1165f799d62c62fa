/*
 * Initializes the Evvitra ad SDK. initAdn reads app_key and an integer rate from the server custom
 * config and hands the rate to SpUtils.editSp. evvitraSdkConfig then builds an EvvitraSdkConfig
 * from the app id, key, log flag and a privacy controller, and starts the SDK. Init success is
 * reported only after EvvitraSDk.init returns, and any config parse error returns before the SDK
 * is touched.
 */
package com.cat.sdk.custom.rs;

import android.app.Application;
import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraLocation;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.ubimax.api.UMTCustomInitManager;
import com.ubimax.api.custom.UMTCustomInitConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RSInitManager extends UMTCustomInitManager {
    private String tag = "RSInitManager";
    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
        DeveloperLog.LogE(tag, "initAdn appid=" + umtCustomInitConfig.getAdnAppId());
        // Stays null only when parsing throws, and that path returns before app_key is used.
        String app_key = null;
        try {
            // A missing or malformed config, or a missing "app_key" or "rate", is logged
            // and stops init.
            JSONObject customConfig = new JSONObject(umtCustomInitConfig.getServerCustomConfig());
            app_key = customConfig.getString("app_key");
            int key = customConfig.getInt("rate");
            SpUtils.editSp(context, key);
        } catch (JSONException | RuntimeException e) {
            DeveloperLog.LogE(tag, "initAdn config error=" + e);
            return;
        }
        DeveloperLog.LogE(tag, "initAdn app_key=" + app_key);
        evvitraSdkConfig(context, umtCustomInitConfig.getAdnAppId(), app_key);
    }

    /**
     * Runs only after a successful parse. The context must be an Application, because it is cast
     * for EvvitraSDk.init.
     */
    private void evvitraSdkConfig(Context context, String appId, String appKey) {
        // Answers the SDK's privacy queries: phone state and GAID use are allowed and location use
        // is not. The IMEI and OAID getters return empty strings, and getLocation returns an empty
        // EvvitraLocation.
        EvvitraPrivateController controller = new EvvitraPrivateController() {
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }
            @Override
            public String getImei() {
                return "";
            }
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public EvvitraLocation getLocation() {
                return new EvvitraLocation();
            }

            @Override
            public boolean isCanUseGaid() {
                return true;
            }

            @Override
            public String getOaid() {
                return "";
            }

        };
        EvvitraSdkConfig builder = new EvvitraSdkConfig.Builder()
                .setAppId(appId)
                .setAppKey(appKey)
                .setEnableLog(DeveloperLog.debug)
                .setPrivateController(controller)
                .build();
        // Personalized ads are switched on before init is called.
        EvvitraSDk.setPersonalizedAdState(true);
        EvvitraSDk.init((Application) context, builder);
        callInitSuccess();
    }
    @Override
    public String getAdnSDKVersion() {
        // Concatenating with "" turns the version code into a String, whatever its numeric type.
        return EvvitraSDk.getSdkVersionCode() + "";
    }
}
