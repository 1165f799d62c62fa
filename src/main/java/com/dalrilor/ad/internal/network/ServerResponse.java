package com.dalrilor.ad.internal.network;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalrilor.ad.lance.util.LogUtil;
import com.dalrilor.ad.model.ClickInfo;
import com.dalrilor.ad.model.bean.RewardedVideoModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告服务端返回的广告素材，及展示、点击、播放进度的上报
 */
public class ServerResponse {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String adId;
    private boolean video;
    private String videoUrl;
    private String imageUrl;
    private int videoTime;
    private String appIcon;
    private boolean autoClose;
    private int maxTimer;
    private String title;
    private String subTitle;
    private boolean muted;
    private int minTimer;
    private String launchImageUrl;
    private RewardedVideoModel rewardedVideoModel;
    private String logoUrl;
    private String adUrl;
    private int interactType;
    private String apkName;
    private String appDeveloper;
    private String appVersion;
    private String appPermissionsUrl;
    private String appPermissionsDesc;
    private String appPrivacyUrl;
    private String appintro;
    /** 落地页 */
    private String landingUrl;
    /** 上报地址 */
    private String trackUrl;
    private boolean openInNativeBrowser;

    public String getAdId() { return adId; }

    public boolean isVideo() { return video; }

    public String getVideoUrl() { return videoUrl; }

    public String getImageUrl() { return imageUrl; }

    public int getVideoTime() { return videoTime; }

    public String getAppIcon() { return appIcon; }

    public boolean isAutoClose() { return autoClose; }

    public int getMaxTimer() { return maxTimer; }

    public String getTitle() { return title; }

    public String getSubTitle() { return subTitle; }

    public boolean isMuted() { return muted; }

    public int getMinTimer() { return minTimer; }

    public String getLaunchImageUrl() { return launchImageUrl; }

    public RewardedVideoModel getRewardedVideoModel() { return rewardedVideoModel; }

    public String getLogoUrl() { return logoUrl; }

    public String getAdUrl() { return adUrl; }

    public int getInteractType() { return interactType; }

    public String getApkName() { return apkName; }

    public String getAppDeveloper() { return appDeveloper; }

    public String getAppVersion() { return appVersion; }

    public String getAppPermissionsUrl() { return appPermissionsUrl; }

    public String getAppPermissionsDesc() { return appPermissionsDesc; }

    public String getAppPrivacyUrl() { return appPrivacyUrl; }

    public String getAppintro() { return appintro; }

    public void setOpenInNativeBrowser(boolean openInNativeBrowser) {
        this.openInNativeBrowser = openInNativeBrowser;
    }

    public void handleView(View view, String pos) {
        track("view", pos, "");
    }

    /**
     * 点击上报；首次点击时打开落地页
     */
    public void handleClick(View view, ClickInfo clickInfo, String downTime, String upTime, boolean hasClicked,
                            String pos, int clickSourceType) {
        track("click", pos, "&" + clickInfo.toQuery() + "&down_time=" + downTime + "&up_time=" + upTime
                + "&source=" + clickSourceType);
        if (hasClicked || TextUtils.isEmpty(landingUrl) || view == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
        if (openInNativeBrowser) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayStart(View view, String pos) {
        track("play_start", pos, "");
    }

    public void handleVideoPlayPercent25(View view, String pos) {
        track("play_25", pos, "");
    }

    public void handleVideoPlayPercent50(View view, String pos) {
        track("play_50", pos, "");
    }

    public void handleVideoPlayPercent75(View view, String pos) {
        track("play_75", pos, "");
    }

    public void handleVideoPlayFinish(View view, String pos) {
        track("play_finish", pos, "");
    }

    private void track(String event, String pos, String extra) {
        LogUtil.log("BeiZisAd", "track " + event);
        if (TextUtils.isEmpty(trackUrl)) {
            return;
        }
        Request request = new Request.Builder().url(trackUrl + "?event=" + event + "&ad_id=" + adId + "&pos=" + pos + extra).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("BeiZisAd", "track failed " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
