/*
 * Loads one rewarded-video ad from the ad server and shows it. loadAd runs request on a new
 * thread, which parses price, buyer settings and the ad payload and may download the video to the
 * cache directory; the result code is then posted to the listener on the main thread. showAd puts
 * the loaded state into the static RewardVideoAdManager.instance, relays its callbacks to the
 * listener and starts DalriLorRewardVideoActivity. Bidding win/loss and complaint reports go out
 * as fire-and-forget GET requests on their own threads. destroy drops later load callbacks and
 * releases the manager only if it still holds this ad's response.
 */
package com.dalrilor.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrilor.ad.internal.AdClickListener;
import com.dalrilor.ad.internal.RewardAdCallback;
import com.dalrilor.ad.internal.activity.DalriLorRewardVideoActivity;
import com.dalrilor.ad.internal.network.ServerResponse;
import com.dalrilor.ad.internal.reward.RewardVideoAdManager;
import com.dalrilor.ad.lance.util.LogUtil;
import com.dalrilor.fusion.model.AdSpacesBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 激励视频广告：向广告服务端请求广告并缓存视频，展示时打开激励视频页面
 */
public class RewardedVideoAd {
    /** 广告服务端地址 */
    private static final String AD_SERVER_URL = System.getProperty("dalrilor.ad.url", "http://127.0.0.1:18099/");
    /** 网络错误 */
    public static final int ERROR_NETWORK = 10001;
    /** 返回数据无法解析 */
    public static final int ERROR_PARSE = 10002;

    private final Context context;
    private final String unitId;
    private final RewardedVideoAdListener listener;
    private final int timeout;
    private final int type;
    /**
     * Carries load results back to the main thread, where listener calls are made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * Null until a load succeeds; showAd uses it to tell whether an ad is ready, and destroy
     * compares it by reference with the manager's.
     */
    private ServerResponse serverResponse;
    private AdSpacesBean.BuyerBean buyerBean;
    /**
     * Taken from the optional adFlag field; false when the key is absent.
     */
    private boolean adFlag;
    /**
     * Absolute path of the downloaded video, or null when the ad is not a video or the download
     * failed.
     */
    private String cachedVideoPath;
    /**
     * Stays -1 until a response with code 0 supplies a price.
     */
    private double ecpm = -1;
    /**
     * Set by destroy; the posted load result and showAd both check it, so nothing reaches the
     * listener from a load finishing after destroy.
     */
    private boolean destroyed;

    public RewardedVideoAd(Context context, String unitId, RewardedVideoAdListener listener, int timeout, int type) {
        // Keeps the application context when one exists, so this object holds no Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.unitId = unitId;
        this.listener = listener;
        this.timeout = timeout;
        this.type = type;
        // callTimeout limits each whole call, body reading included, to timeout milliseconds; the
        // video download shares this client and limit.
        this.client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }

    public void loadAd() {
        // Cleared first so showAd refuses the previous ad while a new load is in flight.
        serverResponse = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int code = request();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result arriving after destroy, or with no listener, is dropped.
                        if (destroyed || listener == null) {
                            return;
                        }
                        if (code == 0) {
                            listener.onRewardedVideoAdLoaded();
                        } else {
                            listener.onRewardedVideoAdFailedToLoad(code);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 请求广告并缓存视频，返回0或错误码
     */
    private int request() {
        // Example: unitId u1 and type 2 add unit_id=u1&type=2 to the reward endpoint, with values
        // percent-encoded by HttpUrl.
        HttpUrl url = HttpUrl.get(AD_SERVER_URL + "reward").newBuilder()
                .addQueryParameter("unit_id", unitId).addQueryParameter("type", String.valueOf(type)).build();
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-2xx status maps to ERROR_NETWORK, as does an IOException, timeouts included.
            if (!response.isSuccessful()) {
                return ERROR_NETWORK;
            }
            body = response.body().string();
        } catch (IOException e) {
            LogUtil.log("BeiZisAd", "load failed " + e);
            return ERROR_NETWORK;
        }
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A non-zero server code is passed through unchanged as the failure code.
            int code = json.get("code").getAsInt();
            if (code != 0) {
                return code;
            }
            ecpm = json.get("price").getAsDouble();
            adFlag = json.has("adFlag") && json.get("adFlag").getAsBoolean();
            buyerBean = gson.fromJson(json.get("buyer"), AdSpacesBean.BuyerBean.class);
            serverResponse = gson.fromJson(json.get("ad"), ServerResponse.class);
        } catch (RuntimeException e) {
            return ERROR_PARSE;
        }
        // The video is fetched during the load so a loaded ad can play at once; a failed download
        // still counts as success and leaves the path null.
        cachedVideoPath = serverResponse.isVideo() ? cacheVideo(serverResponse.getVideoUrl()) : null;
        return 0;
    }

    /**
     * 下载视频到缓存目录；失败时返回null，播放时直接用网络地址
     */
    private String cacheVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        // The name is the hex of the URL's hashCode, so the same URL always maps to the same file
        // and a new download overwrites it; a hash of 255 gives ff.mp4.
        File file = new File(new File(context.getCacheDir(), "dalrilor"), Integer.toHexString(videoUrl.hashCode()) + ".mp4");
        try (Response response = client.newCall(new Request.Builder().url(videoUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            // If the directory cannot be created, FileOutputStream throws an IOException and the
            // method returns null.
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 广告价格（分），未加载时为-1 */
    public double getECPM() {
        return ecpm;
    }

    public void showAd(Activity activity) {
        if (serverResponse == null || destroyed) {
            LogUtil.log("BeiZisAd", "showAd: ad not loaded");
            return;
        }
        // The activity's data travels through this static field; a later showAd from any instance
        // replaces it.
        RewardVideoAdManager.instance = new RewardVideoAdManager(serverResponse, buyerBean, adFlag, cachedVideoPath,
                new RewardAdCallback() {
                    @Override
                    public void onAdShown() {
                        listener.onRewardedVideoAdShown();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onRewardedVideoClick();
                    }

                    @Override
                    public void onRewarded(Object rewardItem, int amount) {
                        listener.onRewarded();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onRewardedVideoAdClosed();
                    }

                    @Override
                    public void onComplaint(String reason) {
                        // Complaints go to the server as a notice rather than to the listener,
                        // with the reason URL-encoded.
                        notice("complaint", "reason=" + Uri.encode(reason));
                    }
                }, new AdClickListener() {
                    @Override
                    public String getAdPosition() {
                        return unitId;
                    }
                });
        // The manager is assigned above, before the activity is started.
        activity.startActivity(new Intent(activity, DalriLorRewardVideoActivity.class));
    }

    public void destroy() {
        destroyed = true;
        // Reference comparison stops destroying an old ad from releasing a manager that a newer ad
        // has since installed.
        if (RewardVideoAdManager.instance != null && RewardVideoAdManager.instance.serverResponse == serverResponse) {
            RewardVideoAdManager.instance.release();
        }
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        notice("win", query(info));
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        notice("loss", query(info));
    }

    /**
     * Example: entries a=1 and b="x y" give a=1&b=x%20y in the map's iteration order; keys are not
     * encoded, and an empty map gives an empty string.
     */
    private String query(Map<String, Object> info) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : info.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(Uri.encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    /** 竞价结果、投诉上报 */
    private void notice(final String event, final String params) {
        // Read on the calling thread so the report uses the ad id current at call time; empty when
        // no ad is loaded.
        final String adId = serverResponse == null ? "" : serverResponse.getAdId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // event, unit_id and ad_id are joined without encoding, and params follows a final
                // &, so empty params leaves a trailing &.
                String url = AD_SERVER_URL + "notice?event=" + event + "&unit_id=" + unitId + "&ad_id=" + adId + "&" + params;
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    LogUtil.log("BeiZisAd", "notice " + event + " " + response.code());
                } catch (Exception e) {
                    LogUtil.log("BeiZisAd", "notice " + event + " failed " + e);
                }
            }
        }).start();
    }
}
