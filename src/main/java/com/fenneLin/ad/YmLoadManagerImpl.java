/*
 * Routes each YmLoadManager call to a loader that lives as long as this object, one per ad type,
 * so whatever state a loader holds carries across calls. The interstitial and splash calls first
 * store the activity's application context and app name in AppConfig. The reward calls take no
 * activity and leave AppConfig as it is.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmScene;
import com.fenneLin.config.AppConfig;

/**
 * The load manager that YmConfig hands out: one loader per ad type; both interstitial calls share
 * the interstitial loader. Calls with an activity keep its application as the SDK's context.
 */
public class YmLoadManagerImpl implements YmLoadManager {

    private final RewardAdHelper rewardAdHelper = new RewardAdHelper();
    private final RewardVideoAdHelper rewardVideoAdHelper = new RewardVideoAdHelper();
    private final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader();
    private final SplashAdLoader splashAdLoader = new SplashAdLoader();

    @Override
    public void loadRewardAd(YmScene ymScene, RewardAdListener listener) {
        rewardAdHelper.loadRewardAd(ymScene, listener);
    }

    @Override
    public void loadRewardVideoAd(YmScene ymScene, RewardVideoAdListener listener) {
        rewardVideoAdHelper.loadRewardVideoAd(ymScene, listener);
    }

    @Override
    public void loadInterstitialAd(Activity activity, YmScene ymScene, InterstitialAdListener listener) {
        // Stored before the loader runs; AppConfig keeps the application context, not the activity
        // itself.
        AppConfig.setContext(activity);
        interstitialAdLoader.loadInterstitialAd(activity, ymScene, listener);
    }

    @Override
    public void loadSplashAd(Activity activity, YmScene ymScene, SplashAdListener splashAdListener) {
        AppConfig.setContext(activity);
        splashAdLoader.loadSplashAd(activity, ymScene, splashAdListener);
    }

    @Override
    public void loadYmInterstitialAd(Activity activity, YmScene ymScene, InterstitialAdListener listener) {
        // Takes the same path as loadInterstitialAd, including the context step.
        loadInterstitialAd(activity, ymScene, listener);
    }
}
