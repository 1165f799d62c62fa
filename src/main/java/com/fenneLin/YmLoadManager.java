package com.fenneLin;

import android.app.Activity;

/**
 * Entry point for loading each ad type. Each result arrives through that type's listener, as
 * either onError or the matching load callback.
 */
public interface YmLoadManager {

    /**
     * 激励广告
     */
    void loadRewardAd(YmScene ymScene, RewardAdListener listener);

    /**
     * 激利视频
     */
    void loadRewardVideoAd(YmScene ymScene, RewardVideoAdListener listener);

    /**
     * 插屏广告
     */
    void loadInterstitialAd(Activity activity, YmScene ymScene, InterstitialAdListener listener);

    /**
     * 开屏
     */
    void loadSplashAd(Activity activity, YmScene ymScene, SplashAdListener splashAdListener);

    /**
     * 插屏广告广告
     */
    void loadYmInterstitialAd(Activity activity, YmScene ymScene, InterstitialAdListener listener) ;


    interface RewardAdListener {
        /**
         * 加载出错时回调
         * @param code 错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 广告加载成功时的回调
         */
        void onRewardAdLoad(YmRewardAd rewardAd);
    }
    /**
     * Reward videos are delivered as the same YmRewardAd type as plain reward ads.
     */
    interface RewardVideoAdListener {
        /**
         * 加载出错时回调
         * @param code 错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 广告加载成功时的回调
         */
        void onRewardVideoAdLoad(YmRewardAd rewardAd);
    }

    /**
     * Both loadInterstitialAd and loadYmInterstitialAd report through this listener.
     */
    interface InterstitialAdListener {
        /**
         * 加载出错时回调
         * @param code 错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 广告加载成功时的回调
         */
        void onInterstitialAdLoad(YmInterstitialAd ad);
    }

    interface SplashAdListener {
        /**
         * 开屏广告加载出错时回调
         * @param code 错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 开屏广告加载成功后回调
         */
        void onSplashAdLoad(YmSplashAd splashAd);
    }
}
