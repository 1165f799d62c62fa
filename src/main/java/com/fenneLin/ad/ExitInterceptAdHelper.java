/*
 * Fetches an exit-intercept reward ad in two asynchronous steps. requestExitInterceptAd posts the
 * product and posId to the server. On an HTTP 200 reply it hands the response body, as an
 * ad-source string, to loadExitAd, which builds a DspRewardAd from the first parsed config and
 * keeps the loaded ad in rewardAd. Failures at either step are dropped silently and leave rewardAd
 * as it was. isAdEnable reports whether a kept ad can be shown, and showExitAd attaches the
 * caller's interaction listener and displays that ad.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmRewardAd;
import com.fenneLin.api.ServerUrls;
import com.fenneLin.http.HttpCallback;
import com.fenneLin.http.HttpClient;
import com.fenneLin.http.HttpRequest;
import com.fenneLin.utils.AdLogger;
import com.fenneLin.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExitInterceptAdHelper {

    /**
     * Assigned only by a successful load callback and null until then, so showExitAd needs
     * isAdEnable to be true first.
     */
    private BaseRewardAd rewardAd;

    private void loadExitAd(String adSources, String posId){
        List<AdConfig> configs =  AdSourceManager.getConfigs(adSources, false);
        try{
            // Only the first config is used; an empty list throws here and ends in the silent
            // catch below.
            AdConfig adConfig = configs.get(0);
            // a ydtsdk source has no loader, so rad stays null and the load ends here
            DspRewardAd rad = adConfig.getSource().endsWith("ydtsdk") ? null : new DspRewardAd(posId, adConfig);

            rad.loadAd(new YmLoadManager.RewardAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.log("ExitInterceptAdHelper", "onError, code=" + code +", msg=" + msg);
                }

                @Override
                public void onRewardAdLoad(YmRewardAd ad) {
                    rewardAd = (BaseRewardAd) ad;
                }
            });
        } catch(Throwable t){
            // Every exception is swallowed, so a failed load shows up only as isAdEnable staying
            // false.
            ;
        }
    }

    public void showExitAd(Activity activity, YmRewardAd.RewardAdInteractionListener listener){
        rewardAd.setRewardAdInteractionListener(listener);
        rewardAd.showRewardAd(activity);
    }

    public void requestExitInterceptAd(String product, String posId){
        try {
            // An empty posId ends the call before any URL or request is built.
            if(StringUtils.isEmpty(posId)){
                return;
            }

            StringBuilder sb = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getExitInterceptAd");
            HttpRequest request = new HttpRequest(0, sb.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                @Override
                public void onResponse(int taskId, int statusCode, Object response, Object extraData) {
                    // Any status other than 200, and every onFailure call, is ignored, so no ad
                    // load starts.
                    if(statusCode == HttpURLConnection.HTTP_OK){
                        String adSources = (String) response;
                        loadExitAd(adSources, posId);
                    }
                }

                @Override
                public void onFailure(int taskId, int statusCode, int errorCode, Object extraData) {
                }
            });

            Map<String, String> params = new HashMap<>();
            params.put("product", product);
            params.put("posId", posId);

            request.setParams(params);
            request.setAsync(true);
            HttpClient.getInstance().execute(request);
        } catch (Throwable t){}
    }

    public boolean isAdEnable(){
        // The null check covers both the time before any load succeeds and a load that failed.
        return rewardAd != null && rewardAd.isAdEnable();
    }

}
