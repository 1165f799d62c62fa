/*
 * Loads a reward video ad for a scene, allowing one request at a time through the loading flag.
 * loadRewardVideoAd checks SDK initialisation, tries a cached ad for the posId, and otherwise
 * posts the scene parameters to the getRewardVideoAd endpoint. An HTTP 200 body goes to
 * loadFromSource, which loads a DspRewardAd from the first config. Results reach the video
 * listener through ThreadHelper posts with zero delay, and each final path clears loading.
 */
package com.fenneLin.ad;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmRewardAd;
import com.fenneLin.YmScene;
import com.fenneLin.config.AppConfig;
import com.fenneLin.api.ServerUrls;
import com.fenneLin.http.HttpCallback;
import com.fenneLin.http.HttpClient;
import com.fenneLin.http.HttpRequest;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.utils.ThreadHelper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAdHelper {
    /**
     * True from the start of a request until its outcome is dispatched; calls made meanwhile get
     * AD_REQUEST_IN_HAND.
     */
    private boolean loading;

    public RewardVideoAdHelper(){
        loading = false;
    }

    /**
     * Posts to ThreadHelper with zero delay, skips a null listener and swallows any exception the
     * listener throws.
     */
    private void dispatchError(YmLoadManager.RewardVideoAdListener listener, int code, String msg){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    try{
                        listener.onError(code, msg);
                    } catch (Throwable t){}
                }
            }
        }, 0);
    }

    /**
     * A loaded reward ad is passed to onRewardVideoAdLoad, the video listener's success callback.
     */
    private void dispatchLoaded(YmLoadManager.RewardVideoAdListener listener, YmRewardAd ad){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    try{
                        listener.onRewardVideoAdLoad(ad);
                    } catch (Throwable t){}
                }
            }
        }, 0);
    }

    private void dispatchErrorCode(YmLoadManager.RewardVideoAdListener listener, AdErrorCode errorCode){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    try{
                        listener.onError(errorCode.getCode(), errorCode.getMessage());
                    } catch (Throwable t){}
                }
            }
        }, 0);
    }

    private void loadFromSource(String adSources, String posId, YmLoadManager.RewardVideoAdListener listener){
        List<AdConfig> configs = AdSourceManager.getConfigs(adSources, true);
        try{
            // Only the first config is used; an empty list throws here and ends as AD_NO_FILL.
            AdConfig adConfig = configs.get(0);
            // a ydtsdk source has no loader, so rad stays null and loading ends in no fill
            DspRewardAd rad = adConfig.getSource().endsWith("ydtsdk") ? null : new DspRewardAd(posId, adConfig);

            // The inner listener is a RewardAdListener whose results are re-sent to the video
            // listener, clearing loading after each.
            rad.loadAd(new YmLoadManager.RewardAdListener() {
                @Override
                public void onError(int code, String msg) {
                    dispatchError(listener, code, msg);
                    loading = false;
                }

                @Override
                public void onRewardAdLoad(YmRewardAd rewardAd) {
                    dispatchLoaded(listener, rewardAd);
                    loading = false;
                }
            });
        } catch(Throwable t){
            dispatchErrorCode(listener, AdErrorCode.AD_NO_FILL);
            loading = false;
        }
    }

    public void loadRewardVideoAd(YmScene scene, YmLoadManager.RewardVideoAdListener listener){
        // Only SDK initialisation is checked; the TBS check that RewardAdHelper makes is absent
        // here.
        if(!AppConfig.sdkInitialized){
            dispatchErrorCode(listener, AdErrorCode.AD_NO_INIT);
            return ;
        }
        if(!loading){
            try{
                // Set before any step that can throw, so the catch below always has a flag to
                // clear.
                loading = true;
                String posId = scene.getPosId();
                // A cached YmRewardAd for this posId that can still be shown is returned without
                // a server call unless a third user id is set.
                BaseAd cachedAd = AdCache.get(posId);
                if(cachedAd != null) {
                    if(cachedAd instanceof YmRewardAd){
                        // A cached ad that is no longer enabled is neither destroyed nor returned
                        // and falls through to the server request.
                        if (StringUtils.isNotEmpty(scene.getThirdUserId())) {
                            // 如果设置了third user id，则重新从服务器上获取
                            cachedAd.destroy();
                        } else if (cachedAd.isAdEnable()) {
                            dispatchLoaded(listener, (YmRewardAd) cachedAd);
                            loading = false;
                            return;
                        }
                    }
                }

                StringBuilder sb = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getRewardVideoAd");
                HttpRequest request = new HttpRequest(0, sb.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                    @Override
                    public void onResponse(int taskId, int statusCode, Object response, Object extraData) {
                        // Any status other than 200 counts as a network error; a 200 body is read
                        // as the ad-source string.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            String adSources = (String) response;
                            loadFromSource(adSources, posId, listener);
                        } else {
                            dispatchErrorCode(listener, AdErrorCode.AD_NETWORK_ERROR);
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, int errorCode, Object extraData) {
                        dispatchErrorCode(listener, AdErrorCode.AD_NETWORK_ERROR);
                        loading = false;
                    }
                });

                Map<String, String> params = new HashMap<>();
                // Only posId is always sent; no debugMode is included, and thirdUserId and
                // extraData are added only when non-empty.
                params.put("posId", posId);
                if(StringUtils.isNotEmpty(scene.getThirdUserId())){
                    params.put("thirdUserId", scene.getThirdUserId());
                }
                if(StringUtils.isNotEmpty(scene.getExtraData())){
                    params.put("extraData", scene.getExtraData());
                }

                request.setParams(params);
                request.setAsync(true);
                HttpClient.getInstance().execute(request);
            } catch (Throwable t){
                dispatchErrorCode(listener, AdErrorCode.AD_REQUEST_EXCEPTION);
                loading = false;
            }
        } else {
            // The running request continues unaffected; this caller gets only the busy error.
            dispatchErrorCode(listener, AdErrorCode.AD_REQUEST_IN_HAND);
        }
    }

}
