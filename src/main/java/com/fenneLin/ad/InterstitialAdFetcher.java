/*
 * Fetches an interstitial ad config from the server and, when it arrives, loads and immediately
 * shows the ad for the chosen source. loadInterstitialAd posts the product and position id, and a
 * 200 response hands the body to wrapInteractionListener. That method builds the ad through
 * InterstitialAdLoader.create, loads it, and on load attaches a wrapping listener and shows it.
 * The wrapper forwards each event to the caller's listener and also records clicks in the clicked
 * flag, which each new load resets and isClicked reads.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmInterstitialAd;
import com.fenneLin.YmLoadManager;
import com.fenneLin.api.ServerUrls;
import com.fenneLin.http.HttpCallback;
import com.fenneLin.http.HttpClient;
import com.fenneLin.http.HttpRequest;
import com.fenneLin.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAdFetcher {

    /**
     * Reset to false at the start of each load with a non-empty posId, set by the wrapper's
     * onAdClick, and read through isClicked.
     */
    private boolean clicked;

    private void wrapInteractionListener(String posId, String response, final Activity activity, final YmInterstitialAd.InterstitialAdInteractionListener interactionListener) {
        // A finishing activity skips the whole load, and the caller's listener hears nothing.
        if (!activity.isFinishing()) {
            // Passes false as the second argument, where InterstitialAdLoader passes true for the
            // same kind of response.
            List<AdConfig> configs = AdSourceManager.getConfigs(response, false);
            try {
                // The ad is picked by source as the loader picks it; the wrapper below hears its events.
                BaseInterstitialAd ad = InterstitialAdLoader.create(posId, configs.get(0));
                final YmInterstitialAd.InterstitialAdInteractionListener wrapper = new YmInterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        InterstitialAdFetcher.this.clicked = true;
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (interactionListener != null) {
                            interactionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdError() {
                        if (interactionListener != null) {
                            interactionListener.onAdError();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }
                };
                // A load error is forwarded as onAdError. A successful load is shown right away in
                // the same activity, with the wrapper installed first so the show's events reach
                // it.
                ad.loadAd(activity, new YmLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        wrapper.onAdError();
                    }

                    @Override
                    public void onInterstitialAdLoad(YmInterstitialAd loaded) {
                        loaded.setInterstitialAdInteractionListener(wrapper);
                        loaded.showInterstitialAd(activity);
                    }
                });
            } catch (Throwable e) {
                // Exceptions from creating the ad or starting its load end here as onAdError.
                if (interactionListener != null) {
                    interactionListener.onAdError();
                }
            }
        }
    }

    /**
     * An empty posId does nothing, and any exception while building or sending the request is
     * swallowed; in both cases the listener gets no callback.
     */
    public void loadInterstitialAd(final Activity activity, final String product, String posId, final YmInterstitialAd.InterstitialAdInteractionListener interactionListener) {
        try {
            if (!StringUtils.isEmpty(posId)) {
                // Cleared before the request goes out so isClicked reflects only the ad from this
                // load.
                this.clicked = false;
                StringBuilder urlBuilder = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getInterstitialAd");
                HttpRequest request = new HttpRequest(0, urlBuilder.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                    @Override
                    public void onFailure(int taskId, int statusCode, int errorCode, Object message) {
                        // A transport failure reaches the caller as onAdError, with none of the
                        // failure details passed on.
                        if (interactionListener != null) {
                            interactionListener.onAdError();
                        }
                    }

                    @Override
                    public void onResponse(int taskId, int statusCode, Object data, Object extra) {
                        // A value other than 200 in statusCode is dropped silently.
                        if (statusCode == 200) {
                            InterstitialAdFetcher.this.wrapInteractionListener(posId, (String) data, activity, interactionListener);
                        }
                    }
                });

                Map<String, String> params = new HashMap();
                params.put("product", product);
                params.put("posId", posId);
                request.setParams(params);
                request.setCacheable(true);
                HttpClient.getInstance().execute(request);
            }
        } catch (Throwable e) {}
    }

    public boolean isClicked() {
        return clicked;
    }
}
