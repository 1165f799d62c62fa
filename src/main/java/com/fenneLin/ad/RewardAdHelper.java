/*
 * Loads a reward ad for a scene, allowing one request at a time through the loading flag.
 * loadRewardAd checks SDK and TBS initialisation, tries a cached ad for the posId, and otherwise
 * posts the scene parameters to the server. An HTTP 200 body goes to loadFromSource, which loads a
 * DspRewardAd from the first config. Every outcome reaches the caller's listener through a
 * ThreadHelper post with zero delay, and each final path clears loading so the next request can
 * start.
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

/*

	一次只允许单个请求，即前一个请求返回之前，不允许后一个请求；
	如果此时有一个posId的广告缓存，则直接返回；否则从服务器获取广告源后再加载

 */
public class RewardAdHelper {
    /**
     * True from the start of a request until its success or error is dispatched; a call made while
     * it is true gets AD_REQUEST_IN_HAND and never reads the cache or calls the server.
     */
    private boolean loading;

    public RewardAdHelper(){
        loading = false;
    }

    /**
     * The dispatch methods post to ThreadHelper with zero delay, skip a null listener and swallow
     * any exception the listener throws.
     */
    private void dispatchError(YmLoadManager.RewardAdListener listener, int code, String msg){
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

    private void dispatchLoaded(YmLoadManager.RewardAdListener listener, YmRewardAd ad){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    try{
                        listener.onRewardAdLoad(ad);
                    } catch (Throwable t){}
                }
            }
        }, 0);
    }

    /**
     * Same as dispatchError, but the code and message come from an AdErrorCode.
     */
    private void dispatchErrorCode(YmLoadManager.RewardAdListener listener, AdErrorCode errorCode){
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

    private void loadFromSource(String adSources, String posId, YmLoadManager.RewardAdListener listener){
        List<AdConfig> configs = AdSourceManager.getConfigs(adSources, true);
        try{
            // Only the first config is used; an empty list throws here and is reported as
            // AD_NO_FILL.
            AdConfig adConfig = configs.get(0);

            DspRewardAd rad = null;
            // A source ending in "sdk" also covers "ydtsdk", so every sdk-suffixed source takes
            // the no-fill path.
            if(adConfig.getSource().endsWith("ydtsdk") ||  adConfig.getSource().endsWith("sdk")) {
                // sdk sources have no loader here, so rad stays null and loading fails below
            } else {
                rad = new DspRewardAd(posId, adConfig);
            }

            // 开始加载
            rad.loadAd(new YmLoadManager.RewardAdListener() {
                @Override
                public void onError(int code, String msg) {
                    dispatchError(listener, code, msg);
                    // loading is cleared after the post is queued, so the listener may run after a
                    // new request has already started.
                    loading = false;
                }

                @Override
                public void onRewardAdLoad(YmRewardAd rewardAd) {
                    dispatchLoaded(listener, rewardAd);
                    loading = false;
                }
            });
        } catch(Throwable t){
            // Reached for an empty config list and for the null rad of an sdk source.
            dispatchErrorCode(listener, AdErrorCode.AD_NO_FILL);
            loading = false;
        }
    }

    public void loadRewardAd(YmScene scene, YmLoadManager.RewardAdListener listener){
        // Both initialisation checks run before the busy check, so these errors are reported even
        // while another request is loading.
        if(!AppConfig.sdkInitialized){
            dispatchErrorCode(listener, AdErrorCode.AD_NO_INIT);
            return ;
        } else if(!AppConfig.tbsInitialized){
            dispatchErrorCode(listener, AdErrorCode.AD_NO_TBS);
            return ;
        }
        if(!loading){
            try{
                // Set before any step that can throw, so the catch below always has a flag to
                // clear.
                loading = true;
                String posId = scene.getPosId();
                // A cached YmRewardAd for the same posId that can still be shown is handed back
                // without a server call unless a third user id is set.
                BaseAd cachedAd = AdCache.get(posId);
                if(cachedAd != null) {
                    if(cachedAd instanceof YmRewardAd){
                        // A cached ad that is no longer enabled is neither destroyed nor returned;
                        // it falls through to the server request.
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

                StringBuilder sb = new StringBuilder(ServerUrls.getBaseUrl()).append("/dspapi/ad/getRewardAd");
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
                params.put("posId", posId);
                // debugMode is always sent, while thirdUserId and extraData are added only when
                // non-empty.
                params.put("debugMode", String.valueOf(scene.getDebugMode()));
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
            // The request already running continues and reports to its own listener; this caller
            // gets only the busy error.
            dispatchErrorCode(listener, AdErrorCode.AD_REQUEST_IN_HAND);
        }
    }

}
