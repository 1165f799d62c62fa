/*
 * Initializes the OnewaySdk for the mediation layer. initAdn parses the server custom config,
 * hands its integer "rate" to SpUtils.editSp, then configures OnewaySdk with the app id and
 * reports success. A config error returns early, so callInitSuccess runs only after a rate was
 * parsed. getAdnSDKVersion returns the SDK's own version string.
 */
package com.cat.sdk.custom.ow;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.ubimax.api.UMTCustomInitManager;
import com.ubimax.api.custom.UMTCustomInitConfig;

import mobi.oneway.export.Ad.OnewaySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class OWInitManager extends UMTCustomInitManager {
    private String tag = "OWInitManager";
    @Override
    public void initAdn(Context context, UMTCustomInitConfig config) {
        DeveloperLog.LogE(tag, "initAdn appid=" + config.getAdnAppId());
        try {
            // A missing or malformed server config, or a non-integer "rate", is logged
            // and stops init.
            JSONObject customConfig = new JSONObject(config.getServerCustomConfig());
            // getInt also accepts numeric strings and fractional numbers, so "3" becomes 3 and 2.7
            // becomes 2.
            int key = customConfig.getInt("rate");
            SpUtils.editSp(context, key);
        } catch (Exception e) {
            DeveloperLog.LogE(tag, "initAdn custom config error: " + e.getMessage());
            return;
        }
        OnewaySdk.configure(context, config.getAdnAppId());
        callInitSuccess();
    }
    @Override
    public String getAdnSDKVersion() {
        return OnewaySdk.getVersion();
    }
}
