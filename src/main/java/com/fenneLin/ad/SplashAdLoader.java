/*
 * Loads one splash ad for a scene. It checks that the SDK is initialized and that no load is
 * already running, asks the server for the configs, and builds the ad class chosen by the first
 * config's source. The ad's own load result, or a failure code, goes back to the caller through
 * ThreadHelper posts. The loading flag prevents overlapping requests and is cleared on each path
 * that ends a request. Unlike the interstitial loader, there is no cache lookup and no tbs check.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmScene;
import com.fenneLin.YmSplashAd;
import com.fenneLin.config.AppConfig;
import com.fenneLin.api.ServerUrls;
import com.fenneLin.http.HttpCallback;
import com.fenneLin.http.HttpClient;
import com.fenneLin.http.HttpRequest;
import com.fenneLin.utils.ThreadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告加载：调接口查询配置 → 按渠道加载
 */
public class SplashAdLoader {

    /**
     * Set when a request starts and cleared on a network failure, a non-200 status, the ad's load
     * result, or an exception. While it is set, new calls get AD_REQUEST_IN_HAND.
     */
    private boolean loading = false;

    /**
     * Each helper posts with zero delay and swallows any exception the caller's listener throws.
     * postError passes the ad's own code and message, while postFailure passes an AdErrorCode
     * constant.
     */
    private void postError(final YmLoadManager.SplashAdListener adListener, final int code, final String msg) {
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    try {
                        adListener.onError(code, msg);
                    } catch (Throwable e) {}
                }
            }
        }, 0L);
    }

    private void postLoaded(final YmLoadManager.SplashAdListener adListener, final YmSplashAd ad) {
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    try {
                        adListener.onSplashAdLoad(ad);
                    } catch (Throwable e) {}
                }
            }
        }, 0L);
    }

    private void postFailure(final YmLoadManager.SplashAdListener adListener, final AdErrorCode errorCode) {
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    try {
                        adListener.onError(errorCode.getCode(), errorCode.getMessage());
                    } catch (Throwable e) {}
                }
            }
        }, 0L);
    }

    private void requestSplashAd(String response, final Activity activity, final YmLoadManager.SplashAdListener adListener) {
        List<AdConfig> configs = AdSourceManager.getConfigs(response, false);
        BaseSplashAd ad = null;
        try {
            // Only the first config is used; an empty list throws here and ends as AD_NO_FILL.
            AdConfig config = configs.get(0);
            // Sources are matched by suffix in this order, and anything unmatched gets
            // YmSplashAdImpl, while "x.gdtsdk" yields GdtSplashAd. A ydtsdk source leaves ad null,
            // so the loadAd call below throws and the result is AD_NO_FILL.
            if (config.getSource().endsWith("ydtsdk")) {
                ad = null;
            } else if (config.getSource().endsWith("snssdk")) {
                ad = new SnsSplashAdImpl(config);
            } else if (config.getSource().endsWith("gdtsdk")) {
                ad = new GdtSplashAd(config);
            } else if (config.getSource().endsWith("baidusdk")) {
                ad = new BaiduSplashAd(config);
            } else if (config.getSource().endsWith("sogousdk")) {
                ad = new SogouSplashAd(config);
            } else {
                ad = new YmSplashAdImpl(config);
            }
            // The ad's result is relayed through the post helpers, and the busy flag is cleared
            // either way.
            ad.loadAd(activity, new YmLoadManager.SplashAdListener() {
                @Override
                public void onError(int code, String msg) {
                    postError(adListener, code, msg);
                    SplashAdLoader.this.loading = false;
                }

                @Override
                public void onSplashAdLoad(YmSplashAd splashAd) {
                    postLoaded(adListener, splashAd);
                    SplashAdLoader.this.loading = false;
                }
            });
        } catch (Throwable e) {
            postFailure(adListener, AdErrorCode.AD_NO_FILL);
            this.loading = false;
        }
    }

    public void loadSplashAd(final Activity activity, final YmScene scene, final YmLoadManager.SplashAdListener adListener) {
        AdErrorCode errorCode;

        if (!AppConfig.sdkInitialized) {
            errorCode = AdErrorCode.AD_NO_INIT;
        } else {
            if (!loading) {
                // Set before the request is built so a second call before completion is refused;
                // the catch below clears it if building or sending fails.
                loading = true;
                try {
                    StringBuilder urlBuilder = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getSplashAd");
                    HttpRequest request = new HttpRequest(0, urlBuilder.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                        @Override
                        public void onFailure(int taskId, int statusCode, int errorCode, Object message) {
                            // A transport failure becomes AD_NETWORK_ERROR and frees the loader.
                            postFailure(adListener, AdErrorCode.AD_NETWORK_ERROR);
                            loading = false;
                        }

                        @Override
                        public void onResponse(int taskId, int statusCode, Object data, Object extra) {
                            // Only a 200 in statusCode goes on to parse the body. Any other value ends
                            // the request with AD_NETWORK_ERROR and clears the busy flag.
                            if (statusCode == 200) {
                                // The flag stays set until requestSplashAd clears it, after the ad
                                // reports or its creation fails.
                                requestSplashAd((String) data, activity, adListener);
                            } else {
                                postFailure(adListener, AdErrorCode.AD_NETWORK_ERROR);
                                loading = false;
                            }
                        }
                    });

                    Map<String, String> params = new HashMap();
                    params.put("posId", scene.getPosId());
                    request.setParams(params);
                    request.setCacheable(true);
                    HttpClient.getInstance().execute(request);
                } catch (Throwable e) {
                    postFailure(adListener, AdErrorCode.AD_REQUEST_EXCEPTION);
                    this.loading = false;
                }
                // Returns after starting the request, so only refusals reach the postFailure
                // below.
                return;
            }
            errorCode = AdErrorCode.AD_REQUEST_IN_HAND;
        }

        // Posts AD_NO_INIT or AD_REQUEST_IN_HAND, whichever check failed.
        postFailure(adListener, errorCode);
    }
}
