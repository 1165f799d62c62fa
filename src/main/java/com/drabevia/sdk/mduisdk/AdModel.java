/*
 * Starts the SDK by posting a device and app profile to an init endpoint on a background task,
 * then caches the settings in the reply in PrefsStore and in static flags. After that, loadAdList
 * fetches the ad list: callers get AdData copies, and AdItem records are kept in adItems.
 * reportAdEvents and finishTask look tasks up in adItems by id. reportAdEvents sets taskStartTime,
 * finishTask reads it and resets it to -1, so a finish attempt must follow a start. finishTask
 * also reads the context field, which only init sets, so init must run first. List results reach
 * listeners through one static main-thread Handler.
 */
package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevia.sdk.mduisdk.ad.AdData;
import com.drabevia.sdk.mduisdk.ad.AdItem;
import com.drabevia.sdk.mduisdk.net.UrlBuilder;
import com.drabevia.sdk.mduisdk.utils.AppInfoUtils;
import com.drabevia.sdk.mduisdk.utils.CipherUtils;
import com.drabevia.sdk.mduisdk.utils.DeviceInfo;
import com.drabevia.sdk.mduisdk.utils.HttpClient;
import com.drabevia.sdk.mduisdk.utils.Logger;
import com.drabevia.sdk.mduisdk.utils.NetworkUtils;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;
import com.drabevia.sdk.mduisdk.utils.SdkManager;
import com.drabevia.sdk.mduisdk.utils.ToastUtils;
import com.drabevia.sdk.mduisdk.utils.rom.RomUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdModel {

    /**
     * Static and created lazily on the main looper, so listener callbacks run on the UI thread
     * whatever thread HttpClient answers on.
     */
    private static Handler mainHandler;
    /**
     * Only init assigns this. finishTask and both task callbacks read it, so they depend on init
     * having run on this instance.
     */
    Context context;
    /**
     * Wall-clock millis from the last reportAdEvents. -1 means no task is timing, and finishTask
     * puts it back to -1 after a timed attempt.
     */
    private long taskStartTime = -1;
    /**
     * Each successful list load replaces this whole list rather than adding to it, and findAdItem
     * searches it by string id.
     */
    public List<AdItem> adItems = new ArrayList<>();
    //是否允许明文请求
    public static boolean allowPlaintext;
    //禁用X5下载
    public static boolean disableX5Download;
    //是否已上报数据
    public boolean dataReported;

    /**
     * Returns at once. The app check, init request and SdkManager setup run on TaskExecutor, while
     * the handler creation and the test-environment toast run on the calling thread. backCallback
     * gets the server token on success or a message on failure.
     */
    public void init(Context context, CommonCallBack backCallback) {
        this.context = context;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Both verified flags are set before initRequest builds its URL, so UrlBuilder
                // sees the verified state for this request.
                if (AppInfoUtils.checkApp(context, SdkConstants.getDecryptedSecret())) {
                    AdManager.appVerified = true;
                    UrlBuilder.appVerified = true;
                }
                // This path always sends an empty sip value.
                initRequest(context, backCallback, "");
                SdkManager.getInstance().init(context);
            }
        });
        // notifyAdLoadSuccess and notifyAdLoadFailure repeat this lazy creation, so a list load
        // still works if it runs before init.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (AdManager.testEnvironment) {
            ToastUtils.showToast(context, "测试环境，请联系开发者！！！");
        }
    }

    /**
     * Each value is added in turn. If a put throws, the remaining keys are skipped and the partly
     * filled object is still returned. Brightness and battery are stored as strings, and model and
     * OS release come straight from Build.
     */
    public JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("bright", "" + DeviceInfo.getBrightness(context));
            deviceInfo.put("connectionType", DeviceInfo.getConnectionType(context));
            deviceInfo.put("operatorType", DeviceInfo.getOperatorType(context));
            deviceInfo.put("screenWidth", DeviceInfo.getScreenWidth(context));
            deviceInfo.put("screenHeight", DeviceInfo.getScreenHeight(context));
            deviceInfo.put("density", DeviceInfo.getDensity(context));
            deviceInfo.put("userAgent", DeviceInfo.getUserAgent(context));
            deviceInfo.put("vendor", DeviceInfo.getVendor());
            deviceInfo.put("model", android.os.Build.MODEL);
            deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE);
            deviceInfo.put("power", String.valueOf(DeviceInfo.getBatteryLevel(context)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * Gathers identifiers, network, display and signature details into a flat string map, posts it
     * to the init URL, and on a usable reply stores the server settings. A null context logs and
     * returns without calling callBack, and a null callBack is allowed on every path.
     */
    private void initRequest(Context context, CommonCallBack callBack, String sip) {
        if (context == null) {
            Logger.error("MdAdModel", "init context == null");
            return;
        }
        Map<String, String> postMap = new HashMap<>();
        postMap.put("appids", PrefsStore.getInstance(context).getString(SdkConstants.appIdKey));
        postMap.put("cuid", PrefsStore.getInstance(context).getString(SdkConstants.userIdKey));
        postMap.put("deviceName", DeviceInfo.getDeviceName());
        // The key for the device id comes from AppInfoUtils, not a fixed literal.
        postMap.put(AppInfoUtils.getDeviceIdKey(), DeviceInfo.getDeviceId(context));
        postMap.put("oaid", DeviceInfo.getOaid(context));
        postMap.put("vmid", DeviceInfo.getVmid(context));
        postMap.put("package", context.getPackageName());
        postMap.put("cmid", PrefsStore.getInstance(context).getString(SdkConstants.cmid));
        postMap.put("havesim", "" + DeviceInfo.hasSim(context));
        postMap.put("tbsSdkVersion", "" + QbSdk.getTbsSdkVersion());
        postMap.put("x5Version", "" + QbSdk.getTbsVersion(context));
        postMap.put("ip", DeviceInfo.getIpAddress(context));
        postMap.put("sip", sip);
        int apiLevel = Build.VERSION.SDK_INT;
        postMap.put("apiLevel", "" + apiLevel);
        postMap.put("serialno", DeviceInfo.getSerialNo());
        // The orientation is sent as the raw Configuration int.
        postMap.put("so", "" + context.getResources().getConfiguration().orientation);
        postMap.put("mac", DeviceInfo.getMacAddress(context));
        postMap.put("wifi", DeviceInfo.getWifiName(context));
        postMap.put("wifiMac", DeviceInfo.getWifiMac(context));
        // Root status travels as 1 or 0, not as a boolean string.
        postMap.put("isroot", "" + (DeviceInfo.isRooted() ? 1 : 0));
        postMap.put("time", "" + System.currentTimeMillis());
        postMap.put("connectionType", "" + DeviceInfo.getConnectionType(context));
        postMap.put("operatorType", "" + DeviceInfo.getOperatorType(context));
        postMap.put("operatorTypeStr", DeviceInfo.getOperatorName(context));
        postMap.put("screenWidth", DeviceInfo.getScreenWidth(context));
        postMap.put("screenHeight", DeviceInfo.getScreenHeight(context));
        postMap.put("density", DeviceInfo.getDensity(context));
        postMap.put("userAgent", DeviceInfo.getUserAgent(context));
        // extra repeats several of the flat fields as one nested JSON string.
        postMap.put("extra", buildDeviceInfo(context).toString());
        postMap.put("cpackage", context.getPackageName());
        postMap.put("csha", AppInfoUtils.getSignatureSha(context));
        postMap.put("cextra", PrefsStore.getInstance(context).getString(SdkConstants.cExtra));
        // mid_extra is added only on API 23 and above. Older devices send the map without it.
        if (Build.VERSION.SDK_INT >= 23) {
            String mid0 = DeviceInfo.getMid(context, 0);
            String mid1 = DeviceInfo.getMid(context, 1);
            String mid2 = DeviceInfo.getDeviceId(context);
            // currentMids keeps three slots in a fixed order (mid0, device id, mid1), even when a
            // slot is empty. lastMids keeps only the non-empty values, in the order mid0, mid1,
            // device id. Example: mid0 "a", mid1 "", device id "c" gives currentMid ["a","c",""]
            // and lastMid ["a","c"].
            JSONArray currentMids = new JSONArray();
            currentMids.put(mid0);
            currentMids.put(mid2);
            currentMids.put(mid1);
            JSONArray lastMids = new JSONArray();
            if (!TextUtils.isEmpty(mid0)) {
                lastMids.put(mid0);
            }
            if (!TextUtils.isEmpty(mid1)) {
                lastMids.put(mid1);
            }
            if (!TextUtils.isEmpty(mid2)) {
                lastMids.put(mid2);
            }
            JSONObject midObj = new JSONObject();
            try {
                midObj.put("currentMid", currentMids);
                midObj.put("lastMid", lastMids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The mid JSON is encrypted with CipherUtils and then URL-encoded with the
            // single-argument overload, which uses the platform default charset.
            postMap.put("mid_extra", URLEncoder.encode(CipherUtils.encrypt(midObj.toString())));
        }
        postMap.put("version", AdManager.version);
        postMap.put("packageName", DeviceInfo.getAppPackageName(context));
        postMap.put("bright", "" + DeviceInfo.getBrightness(context));
        postMap.put("power", String.valueOf(DeviceInfo.getBatteryLevel(context)));
        String osBrand = Build.BRAND;
        postMap.put("os_name", RomUtils.getOsName(osBrand));
        postMap.put("os_version", RomUtils.getOsVersion(osBrand));
        // The HarmonyOS version key is present only when RomUtils detects HarmonyOS.
        if (RomUtils.isHarmonyOS()) {
            postMap.put("HarmonyOS_version", RomUtils.getHarmonyVersion());
        }
        // The same Android ID value is sent under two keys.
        postMap.put("androdid", DeviceInfo.getAndroidId(context));
        postMap.put("androidid", DeviceInfo.getAndroidId(context));
        HttpClient.post(UrlBuilder.getInitUrl(), postMap, "init", new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
                // These five values are saved before data is checked, so they are stored even when
                // data is missing. A missing key gives optString "" or optInt 0, and that default
                // is what gets stored.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        PrefsStore.getInstance(context).putString(SdkConstants.cpaH5Url, URLDecoder.decode("" + jsonObject.optString("cpah5_url")));
                        PrefsStore.getInstance(context).putString(SdkConstants.yyzUrl, URLDecoder.decode("" + jsonObject.optString(SdkConstants.yyzUrl)));
                        PrefsStore.getInstance(context).putString(SdkConstants.newsH5Url, URLDecoder.decode("" + jsonObject.optString("news_url")));
                        PrefsStore.getInstance(context).putString(SdkConstants.novelUrl, URLDecoder.decode("" + jsonObject.optString(SdkConstants.novelUrl)));
                        PrefsStore.getInstance(context).putInt(SdkConstants.kfEnable, jsonObject.optInt(SdkConstants.kfEnable));
                        // A reply without data counts as failure. reportInit is still sent, but
                        // token, initialized and the later settings are not written.
                        if (dataObj == null) {
                            if (callBack != null)
                                callBack.onFailure("数据为空");
                            NetworkUtils.reportInit(context);
                            return;
                        }
                        // The mid from data is saved only when the top-level midFix value is
                        // exactly 1.
                        if (jsonObject.optInt(SdkConstants.midFix) == 1) {
                            PrefsStore.getInstance(context).putString(SdkConstants.appMid, dataObj.optString("mid"));
                        }
                        Log.e("dev123", URLDecoder.decode("" + jsonObject.optString(SdkConstants.feedbackUrl)));
                        PrefsStore.getInstance(context).putString(SdkConstants.feedbackUrl, URLDecoder.decode("" + jsonObject.optString(SdkConstants.feedbackUrl)));
                        int allowProxy = dataObj.optInt(SdkConstants.allowProxy);
                        Logger.debug("MdAdModel", "dataObj.optInt(ClassConfig.MDTEC_ME):" + dataObj.optInt(SdkConstants.meKey));
                        // optInt returns 0 for an absent key, so allowPlaintext becomes true both
                        // when meKey is 0 and when it is missing.
                        allowPlaintext = (dataObj.optInt(SdkConstants.meKey) == 0);
                        Logger.debug("MdAdModel", "isAllowPlaintext:" + allowPlaintext);

                        try {
                            Logger.error("dev", "dataObj.optInt(\"isDisDownloadX5\"):" + dataObj.optInt("isDisDownloadX5"));
                            // Only a value of exactly 1 disables the X5 download. Absent or any
                            // other number leaves it enabled.
                            disableX5Download = (dataObj.optInt("isDisDownloadX5") == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PrefsStore.getInstance(context).putInt(SdkConstants.allowProxy, allowProxy);
                        String wechatAppId = jsonObject.optString("wechatAppid");
                        if (!TextUtils.isEmpty(wechatAppId)) {
                            PrefsStore.getInstance(context).putString(SdkConstants.wechatAppId, wechatAppId);
                        }
                        try {
                            // Each key under enter_urls is saved URL-decoded under enterTask plus
                            // that key. An exception ends the loop early but is caught, so init
                            // goes on.
                            JSONObject enterObj = jsonObject.optJSONObject("enter_urls");
                            if (enterObj != null) {
                                Iterator<String> keys = enterObj.keys();
                                while (keys.hasNext()) {
                                    String enterKey = keys.next();
                                    String enterUrl = enterObj.getString(enterKey);//任务的链接
                                    //保存任务链接
                                    PrefsStore.getInstance(context).putString(SdkConstants.enterTask + enterKey, URLDecoder.decode("" + enterObj.optString(enterKey)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each key under enter_x5 is saved as an int under enterX5Task plus
                            // that key. Non-numeric values become 0 through optInt.
                            JSONObject taskObj = jsonObject.optJSONObject("enter_x5");
                            Logger.debug("MdAdModel", "enter_x5:" + taskObj);
                            if (taskObj != null) {
                                Iterator<String> keys = taskObj.keys();
                                while (keys.hasNext()) {
                                    String u = keys.next();
                                    int closeX5 = taskObj.optInt(u);
                                    PrefsStore.getInstance(context).putInt(SdkConstants.enterX5Task + u, closeX5);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The token is stored and initialized is set even if the token is empty.
                        // Both happen before the log config is read and before the callback runs.
                        String token = dataObj.optString("token");
                        PrefsStore.getInstance(context).putString("token", dataObj.optString("token"));
                        AdManager.getInstance(context).initialized = true;

                        try {
                            // log_config is URL-decoded, decrypted with GetConfig.configKey and
                            // parsed as JSON to set the Logger tags and upload URL. Any failure
                            // leaves Logger as it was and does not stop init.
                            String logKey = CipherUtils.decrypt(GetConfig.configKey, URLDecoder.decode(dataObj.optString("log_config")));
                            Log.i("MdAdModel", "logConfig:" + logKey);
                            JSONObject obj = new JSONObject(logKey);
                            Logger.tags = obj.optString("tags");
                            Logger.uploadUrl = obj.optString("url");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logger.debug("MdAdModel", "mdsdk init success");
                        if (callBack != null) {
                            // The caller receives the token, which may be an empty string.
                            callBack.onSuccess(token);//登录后获取token
                        }
                        NetworkUtils.reportInit(context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.error("dev", "MdAdModel init JSONException:" + e.getMessage());
                        if (callBack != null)
                            callBack.onFailure(e.getMessage());
                    }
                } else if (callBack != null) {
                    // An empty body fails without calling reportInit.
                    callBack.onFailure("数据为空");
                }
            }

            @Override
            public void onFailure(String s) {
                if (callBack != null)
                    callBack.onFailure(s);
            }
        });
    }

    /**
     * Device data is reported once per AdModel instance, guarded by dataReported. The dataOpen
     * event is reported on every call, and then the list is fetched. Results always reach the
     * listener through the main-thread handler.
     */
    public void loadAdList(Context context, final GetAdListListener listener) {
        if (!dataReported) {
            dataReported = true;
            NetworkUtils.reportDeviceData(context);
        }
        NetworkUtils.reportEvent(context, "dataOpen");
        HttpClient.get(UrlBuilder.getAdListUrl(context), "getAdListAsync", new CommonCallBack() {
            @Override
            public void onSuccess(final String s) {
                Logger.error("dev", "response:" + s);
                if (!TextUtils.isEmpty(s)) {
                    // Two parallel lists come from each element with the same id. The AdData list
                    // goes to the listener and carries the parsed price number. The AdItem list is
                    // kept here and also holds the deeplink and scene code.
                    List<AdData> adDataList = new ArrayList<>();
                    List<AdItem> adItemList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getJSONArray throws when data is missing or is not an array, which ends
                        // in a failure callback. An empty array succeeds with an empty list and
                        // leaves adItems empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                AdData adData = new AdData();
                                AdItem adItem = new AdItem();
                                // The id comes from optInt, so a missing id becomes "0". It is
                                // stored as a string because findAdItem compares strings.
                                adData.setId("" + item.optInt("id"));
                                adData.setDescription(item.optString("description"));
                                adData.setName(item.optString("name"));
                                adData.setLogo(item.optString("logo"));
                                adData.setPrice(item.optString("price"));
                                adData.setPriceNumber(DeviceInfo.parsePrice(item.optString("price")));
                                adData.setDuration(item.optInt("duration"));
                                adItem.setId("" + item.optInt("id"));
                                adItem.setDescription(item.optString("description"));
                                adItem.setName(item.optString("name"));
                                adItem.setLogo(item.optString("logo"));
                                adItem.setDuration(item.optInt("duration"));
                                adItem.setPrice(item.optString("price"));
                                adItem.setDeeplink(item.optString("deeplink"));
                                adItem.setSceneCode(item.optString("scene_code"));
                                adDataList.add(adData);
                                adItemList.add(adItem);
                            }
                        }
                        // adItems is replaced before the success is posted, so a listener can call
                        // reportAdEvents or finishTask right away.
                        adItems = adItemList;
                        notifyAdLoadSuccess(listener, adDataList);
                    } catch (JSONException e) {
                        notifyAdLoadFailure(listener, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    // An empty body is reported with an empty message.
                    notifyAdLoadFailure(listener, "");
                }
            }

            @Override
            public void onFailure(String s) {
                notifyAdLoadFailure(listener, s);
            }
        });
    }


    /**
     * A null listener is ignored. Otherwise the message is posted to the main looper instead of
     * being delivered on the caller's thread.
     */
    private void notifyAdLoadFailure(final GetAdListListener listener, final String msg) {
        if (listener == null) return;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadAdFailure(msg);
            }
        });
    }

    /**
     * This mirrors the failure path: a null listener is skipped, and the list is delivered on the
     * main thread.
     */
    private void notifyAdLoadSuccess(final GetAdListListener listener, final List<AdData> adDataList) {
        if (listener == null) return;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadAdSuccess(adDataList);
            }
        });
    }

    public void openRewardVideo(Activity context, String adid) {
        // The link is the stored yyzUrl followed by a rewardvideo hash route with me=0 and the ad
        // id. UrlBuilder.appendParams then adds the common parameters, so the link depends on init
        // having saved yyzUrl.
        AsoWebViewActivity.start(context, UrlBuilder.appendParams(PrefsStore.getInstance(context).getString(SdkConstants.yyzUrl) + "#/rewardvideo?me=" + 0 + "&adid=" + adid, UrlBuilder.getCommonParams(context)), "激励视频任务");
    }


    public void reportAdEvents(Context context, final AdData adData) {
        // The start time is recorded before the lookup, so even an id missing from adItems leaves
        // the timer set. For a known id the display, info and click reports go first, then the
        // deeplink opens, then the open event.
        taskStartTime = System.currentTimeMillis();
        AdItem adItem = findAdItem(adData.getId());
        if (adItem == null) {
            return;
        }
        //曝光
        NetworkUtils.reportAdEvent(context, adItem.getId(), "display", null);
        NetworkUtils.reportAdInfo(context, adItem.getId(), adItem.getLogo(), adItem.getName());
        //点击
        NetworkUtils.reportAdEvent(context, adItem.getId(), "click", null);
        //打开
        AppInfoUtils.openDeeplink(context, adItem.getDeeplink());

        NetworkUtils.reportAdEvent(context, adItem.getId(), "open", null);
    }

    /**
     * A linear scan that returns the first item whose id equals the given one, or null when none
     * matches or adItems is empty. id must not be null.
     */
    public AdItem findAdItem(String id) {
        AdItem adItem = null;
        for (AdItem item : adItems) {
            if (id.equals(item.getId())) {
                adItem = item;
                break;
            }
        }
        return adItem;
    }

    public void finishTask(AdData adData, RewardListener listener) {

        // Without a prior reportAdEvents the timer is -1 and the task fails at once. The same
        // happens after each timed attempt, because the timer is reset at the end.
        if (taskStartTime == -1) {
            listener.doTaskFail("未开始任务");
            return;
        }
        AdItem adItem = findAdItem(adData.getId());
        // This early return leaves taskStartTime set.
        if (adItem == null) {
            listener.doTaskFail("任务为空");
            return;
        }
        String todayStr = DeviceInfo.getToday();
        String userId = PrefsStore.getInstance(context).getString(SdkConstants.userIdKey);
        // Time is summed per day, per ad and per user, so several sessions on the same day add up
        // under this key.
        String key = "openTask-" + todayStr + "-" + adItem.getId() + "-" + userId;
        // Elapsed seconds use integer division, so 1999 ms counts as 1 s. Example: 20 s already
        // stored plus a 15000 ms session gives 35. Against a duration of 30 that is saved and the
        // server is asked. Against 60 it is saved and the task fails with 35.
        long spentTime = PrefsStore.getInstance(context).getLong(key) + (System.currentTimeMillis() - taskStartTime) / 1000;

        if (spentTime >= adItem.getDuration()) {
            PrefsStore.getInstance(context).putLong(key, spentTime);
            // The key stays stored until a callback confirms completion and removes it.
            NetworkUtils.getTaskFinishInfo(context, adItem.getId(), new TaskFinishCallback(this, listener, adItem, key));
        } else {
            PrefsStore.getInstance(context).putLong(key, spentTime);
            listener.doTaskFail("体验时长不够：" + spentTime);
        }
        // Reset after both branches, so the next finishTask needs a new reportAdEvents.
        taskStartTime = -1;
    }
}
