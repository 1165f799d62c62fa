/*
 * Loads one interstitial ad for a scene. It refuses to start while the SDK or tbs is not
 * initialized, or while another load is in flight. A cached ad that is still enabled is returned
 * straight away. Otherwise the server is asked for the configs, the first one picks an ad class
 * through create, and that ad's own load result is relayed. The loading flag guards against
 * overlapping loads and is cleared on each path that ends a request, and results reach the caller
 * through ThreadHelper posts rather than directly.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmInterstitialAd;
import com.fenneLin.YmLoadManager;
import com.fenneLin.YmScene;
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
 * 插屏广告加载：先查缓存，再接口查询 → 按渠道加载
 */
public class InterstitialAdLoader {

    /**
     * Set when a load starts and cleared on a cache hit, a network failure, a non-200 status, the
     * ad's load result, or an exception. While it is true, new calls fail with AD_REQUEST_IN_HAND.
     */
    private boolean loading = false;

    /**
     * Delivers the ad's own code and message, whereas postFailure takes only an AdErrorCode
     * constant. Each helper posts with zero delay and swallows any exception thrown by the
     * caller's listener.
     */
    private void postError(final YmLoadManager.InterstitialAdListener adListener, final int code, final String msg) {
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

    private void postLoaded(final YmLoadManager.InterstitialAdListener adListener, final YmInterstitialAd ad) {
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    try {
                        adListener.onInterstitialAdLoad(ad);
                    } catch (Throwable e) {}
                }
            }
        }, 0L);
    }

    private void postFailure(final YmLoadManager.InterstitialAdListener adListener, final AdErrorCode errorCode) {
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

    private void requestInterstitialAd(String posId, String response, final Activity activity, final YmLoadManager.InterstitialAdListener adListener) {
        // Passes true as the second argument, unlike SplashAdLoader and InterstitialAdFetcher,
        // which pass false.
        List<AdConfig> configs = AdSourceManager.getConfigs(response, true);
        BaseInterstitialAd ad;
        try {
            // Only the first config is tried. An empty list throws here, and a null from create
            // for a ydtsdk source throws at loadAd; both end as AD_NO_FILL.
            AdConfig config = configs.get(0);
            ad = create(posId, config);
            // The ad's result is relayed through the post helpers, and the busy flag is cleared
            // whichever way it ends.
            ad.loadAd(activity, new YmLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    postError(adListener, code, msg);
                    InterstitialAdLoader.this.loading = false;
                }

                @Override
                public void onInterstitialAdLoad(YmInterstitialAd interstitialAd) {
                    postLoaded(adListener, interstitialAd);
                    InterstitialAdLoader.this.loading = false;
                }
            });
        } catch (Throwable e) {
            postFailure(adListener, AdErrorCode.AD_NO_FILL);
            this.loading = false;
        }
    }

    /**
     * The ad class for the config's source; null for ydtsdk, which has no loader here.
     */
    static BaseInterstitialAd create(String posId, AdConfig config) {
        // Sources are matched by suffix in this order. A source ending in "kssdk" yields
        // KsInterstitialAdWrapper, and any unmatched suffix falls back to DefaultInterstitialAd.
        if (config.getSource().endsWith("ydtsdk")) {
            return null;
        } else if (config.getSource().endsWith("snssdk")) {
            return new SnsInterstitialAdImpl(posId, config);
        } else if (config.getSource().endsWith("gdtsdk")) {
            return new GdtInterstitialAdImpl(posId, config);
        } else if (config.getSource().endsWith("baidusdk")) {
            return new BaiduInterstitialAd(posId, config);
        } else if (config.getSource().endsWith("kssdk")) {
            return new KsInterstitialAdWrapper(posId, config);
        } else {
            return new DefaultInterstitialAd(posId, config);
        }
    }

    /**
     * Checks run in order: init, then tbsInitialized, then the busy flag. The first one that fails is
     * posted.
     */
    public void loadInterstitialAd(final Activity activity, final YmScene scene, final YmLoadManager.InterstitialAdListener adListener) {
        AdErrorCode errorCode;

        if (!AppConfig.sdkInitialized) {
            errorCode = AdErrorCode.AD_NO_INIT;
        } else if (!AppConfig.tbsInitialized) {
            errorCode = AdErrorCode.AD_NO_TBS;
        } else {
            if (!loading) {
                try {
                    // Set before any work so a second call made before this one finishes is
                    // refused.
                    loading = true;
                    final String placementId = scene.getPosId();
                    // A cached YmInterstitialAd that can still be shown is handed back without a
                    // network call. Any other cached entry is ignored and a fresh request goes out.
                    AdInstance cached = AdCache.get(placementId);
                    if (cached instanceof YmInterstitialAd && cached.isAdEnable()) {
                        postLoaded(adListener, (YmInterstitialAd) cached);
                        // Cleared at once, since no network request is made on this path.
                        loading = false;
                    } else {
                        StringBuilder urlBuilder = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getInterstitialAd2");
                        HttpRequest request = new HttpRequest(0, urlBuilder.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                            @Override
                            public void onFailure(int taskId, int statusCode, int errorCode, Object message) {
                                postFailure(adListener, AdErrorCode.AD_NETWORK_ERROR);
                                InterstitialAdLoader.this.loading = false;
                            }

                            @Override
                            public void onResponse(int taskId, int statusCode, Object data, Object extra) {
                                // Only a 200 in statusCode goes on to parse the body. Anything else
                                // posts AD_NETWORK_ERROR and clears the flag.
                                if (statusCode == 200) {
                                    // The flag stays set here; requestInterstitialAd clears it
                                    // once the ad reports a result or creating it fails.
                                    InterstitialAdLoader.this.requestInterstitialAd(placementId, (String) data, activity, adListener);
                                } else {
                                    postFailure(adListener, AdErrorCode.AD_NETWORK_ERROR);
                                    InterstitialAdLoader.this.loading = false;
                                }
                            }
                        });

                        Map<String, String> params = new HashMap();
                        params.put("posId", scene.getPosId());
                        params.put("debugMode", String.valueOf(scene.getDebugMode()));
                        request.setParams(params);
                        request.setCacheable(true);
                        HttpClient.getInstance().execute(request);
                    }
                } catch (Throwable e) {
                    // A failure while building or sending the request is reported as
                    // AD_REQUEST_EXCEPTION and frees the loader for the next call.
                    postFailure(adListener, AdErrorCode.AD_REQUEST_EXCEPTION);
                    this.loading = false;
                }
                // Returns after starting the work, so only the refusal paths fall through to the
                // single postFailure below.
                return;
            }
            errorCode = AdErrorCode.AD_REQUEST_IN_HAND;
        }

        // Reached only when the init, tbs or busy check failed, posting AD_NO_INIT, AD_NO_TBS or
        // AD_REQUEST_IN_HAND.
        postFailure(adListener, errorCode);
    }
}
