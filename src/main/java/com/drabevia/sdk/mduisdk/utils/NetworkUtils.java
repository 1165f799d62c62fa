/*
 * Posts SDK reports and task-completion queries to the task server. Every request starts from
 * params, which copies the common appid/cuid/token fields and adds the persistent device id.
 * Reports are sent without waiting for a result, and their failures are only logged.
 * getTaskFinishInfo unwraps a JSON code field, while checkTaskFinish hands the server's answer
 * straight to its caller.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;

import com.drabevia.sdk.mduisdk.CommonCallBack;
import com.drabevia.sdk.mduisdk.SdkConstants;
import com.drabevia.sdk.mduisdk.net.UrlBuilder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报与任务完成查询
 */
public class NetworkUtils {

    private static Map<String, String> params(Context context) {
        // A fresh map on every call, so each request adds its own fields without affecting others;
        // getDeviceId may create and store the id on first use.
        Map<String, String> map = new HashMap<>(UrlBuilder.getCommonParams(context));
        map.put("deviceId", DeviceInfo.getDeviceId(context));
        return map;
    }

    private static void report(String path, Map<String, String> map) {
        // The endpoint path doubles as the request tag.
        HttpClient.post(UrlBuilder.getBaseUrl() + path, map, path, new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(String s) {
                Logger.error("NetworkUtils", "report failed:" + s);
            }
        });
    }

    public static void reportInit(Context context) {
        report("sdk/report/init", params(context));
    }

    public static void reportDeviceData(Context context) {
        Map<String, String> map = params(context);
        map.put("deviceName", DeviceInfo.getDeviceName());
        map.put("os_version", android.os.Build.VERSION.RELEASE);
        report("sdk/report/device", map);
    }

    public static void reportEvent(Context context, String event) {
        Map<String, String> map = params(context);
        map.put("event", event);
        report("sdk/report/event", map);
    }

    public static void reportAdEvent(Context context, String id, String event, Object extra) {
        Map<String, String> map = params(context);
        map.put("id", id);
        map.put("event", event);
        // A null extra omits the field entirely; anything else is sent as its String.valueOf text.
        if (extra != null) map.put("extra", String.valueOf(extra));
        report("sdk/report/adevent", map);
    }

    public static void reportAdInfo(Context context, String id, String logo, String name) {
        Map<String, String> map = params(context);
        map.put("id", id);
        // Null logo or name are sent as empty fields by HttpClient.
        map.put("logo", logo);
        map.put("name", name);
        report("sdk/report/adinfo", map);
    }

    /**
     * code 1 → onSuccess(body)，否则 onFailure(msg)
     */
    public static void getTaskFinishInfo(Context context, String id, final CommonCallBack callBack) {
        Map<String, String> map = params(context);
        map.put("id", id);
        HttpClient.post(UrlBuilder.getBaseUrl() + "sdk/task/finishInfo", map, "getTaskFinishInfo", new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // Only a code of exactly 1 counts. A missing code reads as 0, so
                    // {"code":1,...} succeeds with the whole body, while {"msg":"x"} fails with
                    // "x".
                    if (obj.optInt("code") == 1) {
                        callBack.onSuccess(s);
                    } else {
                        callBack.onFailure(obj.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON fails with the parser's message.
                    callBack.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String s) {
                callBack.onFailure(s);
            }
        });
    }

    public static void checkTaskFinish(Context context, String id, CommonCallBack callBack) {
        Map<String, String> map = params(context);
        map.put("id", id);
        // The device-local date as yyyyMMdd, plus the stored cmid, which is "" when absent.
        map.put("today", DeviceInfo.getToday());
        map.put("cmid", PrefsStore.getInstance(context).getString(SdkConstants.cmid));
        // The callback is passed straight through, so any 2xx answer counts as success whatever
        // its content; a null callback is tolerated by HttpClient.
        HttpClient.post(UrlBuilder.getBaseUrl() + "sdk/task/check", map, "checkTaskFinish", callBack);
    }
}
