/*
 * Loads and shows ads through the AnyThink ad SDK: reward video, interstitial, banner, splash and
 * native feed, plus a voice ad through SpeechVoiceSdk. Outcomes go back to the caller as a
 * BackBean passed to an ICallBack. One shared instance holds the current Activity, the callback
 * from the latest topOnAd call, and the reused interstitial, reward and native objects, so every
 * entry point works on whatever getInstance received last. Loads finish later in SDK listeners;
 * for reward and interstitial a flag remembers a show request made before an ad was cached, so the
 * load listener can show it. BackBean status codes are 1 reward play ended, 2 banner view ready, 3
 * failure, 4 close, 5 play start, 7 revenue report and 8 interstitial close; clicks are also
 * posted to a server.
 */
package com.wd.topon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.lzy.okgo.model.Response;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopOnAdUtils {

    /**
     * Created on the first getInstance call and then reused by every later call.
     */
    private static TopOnAdUtils topOnAdUtils = null;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The native ad currently bound to the feed container; showAd destroys it before putting a new
     * one in its place.
     */
    private NativeAd mNativeAd;
    /**
     * Result of the latest getNativeAd call, which is null when the SDK has no cached native ad.
     */
    private NativeAd nativeAd;

    /**
     * Overwritten on every getInstance call, so ad objects created afterwards and all show calls
     * use the Activity passed most recently.
     */
    private Activity activity;

    /**
     * Returns the shared instance after pointing it at the given Activity; callers must pass the
     * Activity the ad should appear in, even when the instance already exists.
     */
    public static TopOnAdUtils getInstance(Activity activity) {
        if (topOnAdUtils == null) {
            topOnAdUtils = new TopOnAdUtils();
        }
        topOnAdUtils.activity = activity;
        return topOnAdUtils;
    }

    //展示插屏和激励
    public void topOnAd(String userId, int isShowAd, boolean isAd,
                        ICallBack<BackBean> call) {
        // Stored in the shared field because the cached interstitial and reward listeners read the
        // field, not a captured value; they therefore report to the newest caller even if they
        // were built on an earlier call.
        callBack = call;
        // isShowAd selects the format: 2 reward video, 6 interstitial, 3 banner, and any other
        // value does nothing. With isAd true an ad is shown now, loading first only when nothing
        // is cached; with isAd false the ad is only loaded, which acts as a preload.
        switch (isShowAd) {
            case 2://激励
                if (isAd) {
                    showJlAd(userId, isAd);
                } else {
                    loadAdJL(userId, isAd);
                }
                break;
            case 6://插屏
                if (isAd) {
                    showCpAd(isAd);
                } else {
                    loadAdCp(isAd);
                }
                break;
            case 3://banner
                // Banners ignore isAd and always create, hand over and load a new view.
                loadAdBanner();
                break;
        }
    }

    /**
     * Splash ads report through the callback passed here, not through the shared callBack field.
     */
    public void topOnAdSplaash(ICallBack<BackBean> call, FrameLayout pushAdContainerView) {
        loadAdSplash(call, pushAdContainerView);
    }

    /**
     * Voice ads only load and then show; their outcome is not sent to the given callback.
     */
    public void hbLoad(ICallBack<BackBean> call, String userId) {
        loadHb(call, userId);
    }

    private void loadHb(ICallBack<BackBean> call, String userId) {
        // The slot carries Key.NUM as media extra, the caller's userId, the Key.HB_ZYID resource
        // id and an empty nickname.
        AdSlot adSlot = new AdSlot.Builder().setMediaExtra(Key.NUM).setUserId(userId).setResourceId(Key.HB_ZYID).setNickname("").build();
        SpeechVoiceSdk.getAdManger()
                .loadVoiceAd(activity, adSlot, new VoiceAdLoadListener() {
                    @Override
                    public void onAdLoadError(int errorCode, String errorMsg) {
                        // Load errors appear only as a toast showing the message and the code in
                        // parentheses.
                        TToastNew.show(String.format("%s(%d)", errorMsg, errorCode));
                    }

                    @Override
                    public void onAdLoadSuccess(String resourceId) {
                        // A successful load moves straight on to showing the ad.
                        initShowHb(call, resourceId);
                    }
                });
    }

    private void initShowHb(ICallBack<BackBean> call, String resourceId) {
        // When the SDK reports no ready ad, this returns without showing or reporting anything.
        if (!SpeechVoiceSdk.getAdManger().isReady()) return;
        //展示广告
        SpeechVoiceSdk.getAdManger().showVoiceAd(activity, new VoiceAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onRewardVerify(String userInfo, String rewardName, String rewardId) {
            }

            @Override
            public void onAdError(int errorCode) {
                // Known error codes map to fixed user-facing toasts; any other code is ignored.
                if (errorCode == 2001) {
                    TToastNew.show("网络异常，请检查网络连接");
                } else if (errorCode == 50001) {
                    TToastNew.show("广告数据已过期，可以重新加载并展示广告");
                } else if (errorCode == 20001) {
                    TToastNew.show("广告数据不存在");
                } else if (errorCode == 50004) {
                    TToastNew.show("无法启动");
                } else if (errorCode == 50005) {
                    TToastNew.show("快速点击导致错误");
                }
            }
        });
    }

    //信息流
    public void topOnAdXinxiliu(ICallBack<BackBean> callBackXinxiliu, ATNativeView nativeViews, View youkuAdView) {
        // A fresh ATNative is built before each request, so the load listener targets exactly
        // these container and self-render views.
        initATNativeAd(Key.AD_XINXILIU, nativeViews, youkuAdView);
        // Before layout a view's width is 0, so the display width is used instead. The height is
        // three quarters of the width in integer math; for example 1080 px gives 1080 * 3 / 4 =
        // 810 px.
        int screenWidth = nativeViews.getWidth();
        if (screenWidth == 0) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        loadAd(screenWidth, screenWidth * 3 / 4, nativeViews, youkuAdView, callBackXinxiliu);
    }

    /**
     * The native loader for the feed placement; replaced by each initATNativeAd call and used by
     * loadAd, isAdReady and showAd.
     */
    private ATNative mATNative = null;

    /**
     * Builds the show config passed to getNativeAd; its scenario id matches the one entered in
     * onNativeAdLoaded.
     */
    private ATShowConfig getATShowConfig() {
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId("native_ad_show_1");
        builder.showCustomExt("native_ad_show_custom_ext");
        return builder.build();
    }

    /**
     * Callback from the latest topOnAd call; banner, interstitial, reward and native listeners
     * report through this field.
     */
    ICallBack<BackBean> callBack;

    /**
     * 信息流相关
     */
    private void showAd(ICallBack<BackBean> callBack, ATNativeView nativeViews, View youkuAdView) {
        // Takes the cached native ad for the show config. When the cache is empty the container is
        // hidden and nothing is rendered.
        nativeAd = mATNative.getNativeAd(getATShowConfig());
        if (nativeAd != null) {
            // The ad shown before is destroyed before it is replaced, so only one native ad stays
            // bound to the container.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }

            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo adInfo, boolean isSuccess) {

                    Log.i("TopOn信息流", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                }

                @Override
                public void onAdImpressed(ATNativeAdView nativeAdView, ATAdInfo adInfo) {
                    Log.i("TopOn信息流", "native ad onAdImpressed:\n" + adInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView nativeAdView, ATAdInfo adInfo) {
                    Log.i("TopOn信息流", "native ad onAdClicked:\n" + adInfo.toString());
                    // Clicks are posted with placement id 444; the other formats use 111 banner,
                    // 222 interstitial, 333 reward and 555 splash.
                    ClickAd(444, adInfo);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView nativeAdView) {
                    Log.i("TopOn信息流", "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                    Log.i("TopOn信息流", "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
                    Log.i("TopOn信息流", "native ad onAdVideoProgress:" + progress);
                }
            });

            // The ad's close button hides the container and destroys the current ad.
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                    Log.i("TopOn信息流", "native ad onAdCloseButtonClick");
                    exitNativePanel(nativeViews);
                }
            });
            // Cleared first so the new ad does not stack on the views of the previous one.
            nativeViews.removeAllViews();

            ATNativePrepareInfo atNativePrepareInfo = null;
            try {
                atNativePrepareInfo = new ATNativePrepareExInfo();
                // Express ads render their own layout into the container. Self-render ads first
                // have their material bound into youkuAdView by SelfRenderViewUtil, and that view
                // is then placed in the container. Exceptions during rendering are printed and do
                // not stop the method from reaching prepare.
                if (mNativeAd.isNativeExpress()) {
                    mNativeAd.renderAdContainer(nativeViews, null);
                } else {
                    SelfRenderViewUtil.bindSelfRenderView(activity, mNativeAd.getAdMaterial(), youkuAdView, atNativePrepareInfo);
                    mNativeAd.renderAdContainer(nativeViews, youkuAdView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!mNativeAd.isNativeExpress()) {
                if (mNativeAd.getAdMaterial().getNativeAdInteractionType() == 1 && atNativePrepareInfo.getCtaView() != null) {
                    if (atNativePrepareInfo.getCtaView() instanceof TextView) {
                        TextView ctaView = (TextView) atNativePrepareInfo.getCtaView();
                    }
                }
            }
            // prepare runs after rendering and receives the same prepare info that the self-render
            // binding filled; the container is made visible only after that.
            mNativeAd.prepare(nativeViews, atNativePrepareInfo);
            nativeViews.setVisibility(View.VISIBLE);
        } else {
            printLogOnUI("this placement no " + "cache!");
            nativeViews.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the wanted size to the SDK as the local extras key_width and key_height, then starts
     * the request; the result arrives in the listener set in initATNativeAd.
     */
    private void loadAd(int screenWidth, int h, ATNativeView nativeViews, View youkuAdView, ICallBack<BackBean> callBack) {
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", screenWidth);
        localMap.put("key_height", h);
        mATNative.setLocalExtra(localMap);
        mATNative.makeAdRequest();
    }

    /**
     * Logs verbose messages under the feed tag.
     */
    protected void printLogOnUI(String msg) {
        Log.v("topon信息流", msg);
    }

    /**
     * Destroys the ad before hiding its container so the released ad is not left visible.
     */
    private void exitNativePanel(ATNativeView nativeContainerLy) {
        destroyAd();
        nativeContainerLy.setVisibility(View.GONE);
    }

    /**
     * Releases the native ad currently shown; when no ad has been shown this does nothing.
     */
    private void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    /**
     * The result is the ready state from checkAdStatus on the current ATNative.
     */
    private boolean isAdReady() {
        boolean isReady = mATNative.checkAdStatus().isReady();
        List<ATAdInfo> adInfoList = mATNative.checkValidAdCaches();
        if (adInfoList !=
                null) {
            for (ATAdInfo atAdInfo : adInfoList) {
            }
        }
        return isReady;
    }

    /**
     * Each call replaces mATNative with a new loader whose listener holds the given views. On load
     * it enters the show scenario and shows only if the SDK confirms readiness. On failure, or
     * when the ad is not ready, the container is hidden and no callback is invoked.
     */
    private void initATNativeAd(String chaID, ATNativeView nativeViews, View youkuAdView) {
        mATNative = new ATNative(activity, chaID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i("信息流", "onNativeAdLoaded");
                // Enters the same scenario id that getATShowConfig later passes to getNativeAd.
                ATNative.entryAdScenario(Key.AD_XINXILIU, "native_ad_show_1");

                if (isAdReady()) {
                    showAd(callBack, nativeViews, youkuAdView);
                } else {
                    nativeViews.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i("信息流", "onNativeAdLoadFail, " + adError.getFullErrorInfo());

                nativeViews.setVisibility(View.GONE);
            }
        });
        // Per-source bidding and load events are only logged.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
    }

    /**
     * 开屏相关
     */
    ATSplashAd splashAd;
    /**
     * Sizes the container, builds the splash listener, then either shows a cached splash right
     * away or starts a load that the listener shows.
     */
    private void loadAdSplash(ICallBack<BackBean> call, FrameLayout pushAdContainerView) {
        ViewGroup.LayoutParams layoutParams = pushAdContainerView.getLayoutParams();
        // The activity is locked to the sensor variant of its current orientation; an unknown
        // orientation is treated as portrait.
        int mCurrentOrientation = activity.getResources().getConfiguration().orientation;

        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            //需要开发者按照比例设置宽高
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        } else if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            //需要开发者按照比例设置宽高
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);
        } else { //未知屏幕方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            //需要开发者按照比例设置宽高
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);
        }

        // A new ATSplashAd is built on every call, and its listener reports through the call
        // parameter.
        splashAd = new ATSplashAd(activity, Key.AD_SPLASH, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeOut) {
                // Loads that end after the timeout, or end without a usable ad, return without
                // showing; in the timeout case the failure was already reported by
                // onAdLoadTimeout.
                Log.i("TopOn开屏", "onAdLoaded---------isTimeout:" + isTimeOut);

                // After a timeout the failure has already been reported, so a late load is not shown.
                if (isTimeOut) {
                    return;
                }

                // A load can end with no usable ad; in that case nothing is shown and no failure
                // is reported from here.
                if (!splashAd.isAdReady()) {
                    Log.e("TopOn开屏", "onAdLoaded: no cache");
                    return;
                }

                splashAd.show(activity, pushAdContainerView);
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i("TopOn开屏", "onAdLoadTimeout---------");
                // A timeout and a no-fill both report failure with ad type 4.
                goToFail(4, call);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i("TopOn开屏", "onNoAdError---------:" + adError.getFullErrorInfo());
                goToFail(4, call);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i("TopOn开屏", "onAdShow:\n" + entity.toString());
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i("TopOn开屏", "onAdClick:\n" + entity.toString());
                // Splash clicks are posted with placement id 555.
                ClickAd(555, entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                Log.i("TopOn开屏", "onAdDismiss type:" +
                        splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                // Any dismissal, whatever its type, is reported as a close of ad type 4.
                CloseAd(4, call);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                Log.i("TopOn开屏", "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });

        Map<String, Object> localMap = new HashMap<>();
        // The container's layout params end as the full display size, and that same size goes to
        // the SDK as key_width and key_height; for example a 1080x2340 display sends 1080 and
        // 2340.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        localMap.put("key_width", layoutParams.width);
        localMap.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localMap);
        // The scenario is entered before the readiness check, so it applies both to an immediate
        // show and to a later one.
        ATSplashAd.entryAdScenario(Key.AD_SPLASH, "f628c7999265cd");

        // A splash cached by an earlier load is shown at once; otherwise a load starts and
        // onAdLoaded shows it.
        if (splashAd.isAdReady()) {
            Log.i("TopOn开屏", "SplashAd is ready to show.");
            splashAd.show(activity, pushAdContainerView);
        } else {
            Log.i("TopOn开屏", "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }


    /**
     * Banner
     */
    private void loadAdBanner() {

        // A new banner view is made on every call, so repeated calls create separate banners.
        ATBannerView mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(Key.AD_BANNER);
        int wi = activity.getResources().getDisplayMetrics().widthPixels;

        // Full display width, with height left to wrap the content.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(wi, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is handed to the caller with status 2 before the listener is set and the load
        // starts, so the caller can attach it and it fills in once loaded.
        goViewBanner(callBack, mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.e("TopOnBanner", "onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("TopOnBanner", "onBannerFailed:" + adError.getFullErrorInfo());
                // Initial load failures report failure with ad type 3, and auto refresh failures
                // do the same.
                goToFail(3, callBack);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.e("TopOnBanner", "onBannerClicked");
                ClickAd(111, entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.e("TopOnBanner", "onBannerShow");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // On close the banner detaches itself from whatever parent the caller added it to,
                // then reports a close with ad type 3.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                Log.e("TopOnBanner", "onBannerClose");
                CloseAd(3, callBack);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e("TopOnBanner", "onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("TopOnBanner", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                goToFail(3, callBack);
            }
        });
        mBannerView.loadAd();
    }

    /**
     * Created once and reused for every interstitial request; its listener reports through the
     * shared callBack field.
     */
    ATInterstitial mInterstitialAd;

    /**
     * 插屏广告
     */
    private void loadAdCp(boolean isAd) {
        // The listener is attached only when the object is first created, so the isAd it captures
        // is the one from that first call; later calls just reload.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, Key.AD_CP);

            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.e("TopOn插屏", "onInterstitialAdLoaded");
                    // Shows the ad only when a show request was waiting for this load (flag 1); a
                    // plain preload leaves the ad cached.
                    if (isFailCpShow == 1) {
                        isFailCpShow = 0;
                        showCpAd(isAd);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // A failed load ends the pending show request and is reported, so a later
                    // request loads again.
                    Log.e("TopOn插屏", "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                    // Clearing the flag lets the next show request start a new load instead of
                    // waiting for one that failed.
                    isFailCpShow = 0;
                    goToFail(6, callBack);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    Log.e("TopOn插屏", "onInterstitialAdClicked");
                    ClickAd(222, entity);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    Log.e("TopOn插屏", "onInterstitialAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    Log.e("TopOn插屏", "onInterstitialAdClose");
                    // Interstitial close reports status 8, unlike the 4 used by splash, banner and
                    // reward.
                    CloseAdCp(6, callBack);
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.e("TopOn插屏", "onInterstitialAdVideoStart");
                    // A new load starts as soon as playback begins, so another ad can be cached
                    // for the next request.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    Log.e("TopOn插屏", "onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e("TopOn插屏", "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                    // Playback errors report failure with ad type 6.
                    goToFail(6, callBack);
                }
            });
        }

        mInterstitialAd.load();
    }

    /**
     * 1 while an interstitial show request waits for a load to finish, 0 otherwise.
     */
    private int isFailCpShow = 0;

    private void showCpAd(boolean isAd) {
        // The scenario is entered with a null id before checking readiness.
        ATInterstitial.entryAdScenario(Key.AD_CP, null);
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // Only the first request that finds no cached ad starts a load. Requests made while
            // the flag is 1 are dropped, and the waiting one is shown by onInterstitialAdLoaded.
            if (isFailCpShow == 0) {
                isFailCpShow = 1;
                loadAdCp(isAd);
            }
        }
    }


    /**
     * 激励广告
     */
    ATRewardVideoAd mRewardVideoAd;

    /**
     * Uses the same create-once pattern as loadAdCp; userId and isAd are captured by the listener
     * on first creation, but the local extras below are set again on every call.
     */
    private void loadAdJL(String userId, boolean isAd) {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, Key.AD_JL);

            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e("TopOn激励", "onRewardedVideoAdLoaded:");
                    if (isFailShow == 1) {
                        isFailShow = 0;
                        showJlAd(userId, isAd);
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    Log.e("TopOn激励", "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                    isFailShow = 0;
                    goToFail(2, callBack);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Log.e("TopOn激励", "onRewardedVideoAdPlayStart:");
                    // A new load starts on play start, and status 5 tells the caller that playback
                    // began.
                    mRewardVideoAd.load();
                    ShowAd(2, callBack);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Log.e("TopOn激励", "onRewardedVideoAdPlayEnd:");
                    // Success (status 1) is reported when playback ends, separately from the
                    // revenue report sent by onReward.
                    gotoSuccess(2, callBack);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Log.e("TopOn激励", "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                    goToFail(2, callBack);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.e("TopOn激励", "onRewardedVideoAdClosed:");
                    // Reward close reports status 4 with ad type 2.
                    CloseAd(2, callBack);
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.e("TopOn激励", "onReward金币:" + entity.getEcpm());
                    Log.e("TopOn激励", "onReward金额:" + entity.getPublisherRevenue());
                    Log.e("TopOn激励", "当前id:" + entity.getNetworkFirmId());
                    // Maps the network firm id to two strings for the caller: adId, a numeric
                    // code, and ad_id, either a transaction id read from the ad's extra info map
                    // or a fixed label. For id 8, adId is "1" and ad_id is the gdt_trans_id extra.
                    // String.valueOf gives "null" if that key is missing. An id not listed leaves
                    // both strings empty.
                    int adSourceId = entity.getNetworkFirmId();
                    String ad_id = "", adId = "";
                    switch (adSourceId) {
                        case 8:
                            adId = "1";
                            ad_id = String.valueOf(entity.getExtInfoMap().get("gdt_trans_id"));
                            break;
                        case 28:
                            ad_id = "kuaishou";
                            adId = "2";
                            break;
                        case 22:
                            adId = "4";
                            ad_id = String.valueOf(entity.getExtInfoMap().get("third_trans_id"));
                            break;
                        case 46:
                            adId = "5";
                            ad_id = String.valueOf(entity.getExtInfoMap().get("transId"));
                            break;
                        case 102268:
                            adId = "6";
                            ad_id = "youtui";
                            break;
                        case 102269:
                            adId = "7";
                            ad_id = "meishu";
                            break;
                        case 102254:
                            adId = "8";
                            ad_id = "dalrilor";
                            break;
                        case 102670:
                            adId = "9";
                            ad_id = "Admore";
                            break;
                        case 102673:
                            adId = "10";
                            ad_id = "Richmob";
                            break;
                    }
                    // Revenue is scaled by 100000 using decimal arithmetic and sent as a string;
                    // for example 0.00123 becomes 123.0 and is sent as "123.0".
                    goEcpm(callBack, "" + doublemul(entity.getPublisherRevenue(), 100000), ad_id, adId);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.e("TopOn激励", "onRewardedVideoAdPlayClicked:");
                    // Reward clicks are posted with placement id 333.
                    ClickAd(333, entity);
                }
            });
        }

        // Key.NUM is sent as user_custom_data and the caller's userId as user_id with each load.
        String userId1 = Key.NUM;
        String userId2 = userId;
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", userId2);
        localMap.put("user_custom_data", userId1);

        mRewardVideoAd.setLocalExtra(localMap);
        mRewardVideoAd.load();
    }

    /**
     * Multiplies through BigDecimals built from each double's shortest decimal string, which keeps
     * binary rounding out of the product. For example 0.1 times 3 gives 0.3 here, but
     * 0.30000000000000004 with plain doubles. The exact product is then converted back to double.
     */
    public static double doublemul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 1 while a reward show request waits for a load to finish, 0 otherwise; cleared on load
     * success or failure.
     */
    private int isFailShow = 0;

    private void showJlAd(String uid, boolean isAd) {
        // The scenario is entered with an empty id before checking readiness.
        ATRewardVideoAd.entryAdScenario(Key.AD_JL, "");
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        } else {
            // Only the first request that finds no cached ad starts a load; the waiting request is
            // shown by onRewardedVideoAdLoaded with the userId captured when the listener was
            // created.
            if (isFailShow == 0) {
                isFailShow = 1;
                loadAdJL(uid, isAd);
            }
        }
    }

    /**
     * Each reporter below builds a new BackBean with a status and ad type and passes it straight
     * to the given callback, which must not be null. This one uses status 3, failure.
     */
    private void goToFail(int ad_pos_jl, ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(3);
        backBean.setAdType(ad_pos_jl);
        callBack.onCallBack(backBean);
    }

    /**
     * The only reporter that carries a view; status 2 with ad type 3 gives the caller the banner
     * to place in its layout.
     */
    private void goViewBanner(ICallBack<BackBean> callBack, ATBannerView mBannerView) {
        BackBean backBean = new BackBean();
        backBean.setStatus(2);
        backBean.setAdType(3);
        backBean.setView(mBannerView);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 1, used when reward playback ends.
     */
    private void gotoSuccess(int ad_pos_jl, ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(1);
        backBean.setAdType(ad_pos_jl);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 4, used for splash, banner and reward closes.
     */
    private void CloseAd(int ad_pos_jl, ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(4);
        backBean.setAdType(ad_pos_jl);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 8, used only for interstitial closes.
     */
    private void CloseAdCp(int ad_pos_cp, ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(8);
        backBean.setAdType(ad_pos_cp);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 5, used when reward playback starts.
     */
    private void ShowAd(int ad_pos_jl, ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(5);
        backBean.setAdType(ad_pos_jl);
        callBack.onCallBack(backBean);
    }

    /**
     * Posts one click conversion for the given placement id. When AdUtils has no user info nothing
     * is sent. The response body is ignored, and the ad info argument is not added to the request.
     */
    private void ClickAd(int peizhi_id, ATAdInfo entity) {
        if (AdUtils.getInstance(activity).userinfo() == null) {
            return;
        }
        HashMap map = new HashMap<>();
        // The user's union id is sent as uid, with Key.NUM as appid.
        map.put("uid", AdUtils.getInstance(activity).userinfo().getUnionId());
        map.put("appid", Key.NUM);
        map.put("peizhi_id", peizhi_id + "");
        // Every click counts as one conversion.
        map.put("number", "" + 1);
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/add_zhuanhua",
                this, map, new JsonCallback<BaseResponseBean>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean> response) {
                    }
                });
    }

    /**
     * Status 7 with ad type 2 carries the scaled revenue as ecpm, the network label or transaction
     * id as ad_id, and the numeric network code as type.
     */
    private void goEcpm(ICallBack<BackBean> callBack, String ecpm, String ad_id, String ad_id2) {
        BackBean backBean = new BackBean();
        backBean.setStatus(7);
        backBean.setAdType(2);
        backBean.setEcpm(ecpm);
        backBean.setAd_id(ad_id);
        backBean.setType(ad_id2);
        callBack.onCallBack(backBean);
    }

    /**
     * Logs per-source bidding and load events for the native loader, using its simple class name
     * as the log tag.
     */
    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceBiddingAttempt: " + entity.toString());
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceBiddingFilled: " + entity.toString());
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
            Log.i(TAG, "onAdSourceBiddingFail Info: " + entity.toString());
            if (adError != null) {
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }
        }

        @Override
        public void onAdSourceAttempt(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceAttempt: " + entity.toString());
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceLoadFilled: " + entity.toString());
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
            Log.i(TAG, "onAdSourceLoadFail Info: " + entity.toString());
            Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
        }
    }

}
