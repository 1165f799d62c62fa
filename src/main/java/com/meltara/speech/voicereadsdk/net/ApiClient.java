/*
 * Builds parameter maps for the easy-task requests and passes them to the service of the shared
 * api-package client, which also makes the request bodies. Each method returns an unsent Retrofit
 * Call, and the caller enqueues or executes it. One instance exists per process, created when
 * Holder is first used. ApiClientHolder's two fields point to that same instance.
 */
package com.meltara.speech.voicereadsdk.net;

import com.meltara.speech.voicereadsdk.api.ApiService;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Task requests of the easy-task pages, over the SDK's one server client.
 */
public class ApiClient {

    public final ApiService service;
    /**
     * This is the api-package client with the same simple name, written out in full so it does not
     * clash with this class.
     */
    private final com.meltara.speech.voicereadsdk.api.ApiClient client;

    private ApiClient() {
        client = com.meltara.speech.voicereadsdk.api.ApiClient.ApiClientHolder.INSTANCE;
        service = client.service;
    }

    /**
     * Every request method builds its body here, so the body format is set in one place by the
     * shared client.
     */
    public RequestBody buildRequestBody(Map<String, Object> params) {
        return client.createRequestBody(params);
    }

    /**
     * type and taskFrom are passed through unchecked, and the log ids go in as a single list
     * value.
     */
    public Call<Object> postTaskList(ArrayList<String> logIds, int type, String taskFrom) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logIds", logIds);
        params.put("type", type);
        params.put("taskFrom", taskFrom);
        return service.postTaskList(buildRequestBody(params));
    }

    public Call<LandingPageDetails> queryLandingPage(String logId, String tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        return service.queryLandingPage(buildRequestBody(params));
    }

    public Call<ExperienceCheckResult> checkExperience(String tagId, int type, int seconds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("type", type);
        params.put("seconds", seconds);
        return service.checkExperience(buildRequestBody(params));
    }

    public Call<String> requestTaskStart(String logId, String tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        return service.requestTaskStart(buildRequestBody(params));
    }

    public Call<Object> postComment(String adId, String message, String nickname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("message", message);
        params.put("nickname", nickname);
        return service.postComment(buildRequestBody(params));
    }

    public Call<Object> updateTaskStatus(String logId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("status", status);
        return service.updateTaskStatus(buildRequestBody(params));
    }

    /** Has the server verify the ad's reward before the host hears of it. */
    public Call<Object> verifyReward(String logId, AdReward adReward) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        // Only adReward.getRewardInfo() is sent, under rewardName; the reward count is not sent.
        params.put("rewardName", adReward.getRewardInfo());
        return service.verifyReward(buildRequestBody(params));
    }

    public static class Holder {
        /**
         * Built on the first access to Holder; its constructor fetches the shared api-package
         * client at that moment.
         */
        public static final ApiClient instance = new ApiClient();
    }

    public static class ApiClientHolder {
        /**
         * Both names alias Holder.instance, so code that uses either spelling shares one client.
         */
        public static final ApiClient instance = Holder.instance;
        public static final ApiClient INSTANCE = Holder.instance;
    }
}
