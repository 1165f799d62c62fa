/*
 * Retrofit interface of the voice ad server; each call posts a JSON body built by
 * ApiClient.createRequestBody. ResponseConverterFactory decides what the declared type means. Most
 * calls receive only the envelope's data, and a non-200 code fails them with ApiException.
 * HttpResponse types receive the whole envelope and must check the code themselves.
 */
package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SloganWithReward;
import com.meltara.speech.voicereadsdk.bean.resp.SpeechVerifyResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the voice ad server; every body is JSON.
 */
public interface ApiService {

    /**
     * Both this call and queryLandingPage answer with LandingPageDetails, from different paths.
     */
    @POST("voice/advert/distribute")
    Call<LandingPageDetails> distribute(@Body RequestBody body);

    @POST("voice/slogan/reward")
    Call<SloganWithReward> getSloganWithReward(@Body RequestBody body);

    /**
     * Object results belong to calls whose data is never read; success or ApiException is all they
     * report.
     */
    @POST("voice/event/report")
    Call<Object> reportEvent(@Body RequestBody body);

    @POST("voice/task/list/report")
    Call<Object> postTaskList(@Body RequestBody body);

    @POST("voice/task/landing")
    Call<LandingPageDetails> queryLandingPage(@Body RequestBody body);

    @POST("voice/experience/start")
    Call<Object> reportExperienceStart(@Body RequestBody body);

    @POST("voice/experience/check")
    Call<ExperienceCheckResult> checkExperience(@Body RequestBody body);

    /** The experience start of a landing page, whose answer it reads as the whole envelope. */
    @POST("voice/experience/start")
    Call<HttpResponse<Object>> beginExperience(@Body RequestBody body);

    @POST("voice/reward/verify")
    Call<Object> verifyReward(@Body RequestBody body);

    @POST("voice/read/cant")
    Call<GetCantReadData> getCantReadData(@Body RequestBody body);

    @POST("voice/speech/verify")
    Call<SpeechVerifyResult> verifySpeech(@Body RequestBody body);

    @POST("voice/task/status")
    Call<Object> updateTaskStatus(@Body RequestBody body);

    /**
     * The Integer is parsed from the data field; a missing data field yields null.
     */
    @POST("voice/read/history")
    Call<Integer> getReadHistory(@Body RequestBody body);

    @POST("voice/experience/back")
    Call<Object> reportExperienceBack(@Body RequestBody body);

    /**
     * Same path as loadAccessory. Here a non-200 code fails the call, while there it arrives
     * inside the envelope.
     */
    @POST("voice/live/accessory")
    Call<LiveVideoAccessory> getAccessory(@Body RequestBody body);

    @POST("voice/live/accessory")
    Call<HttpResponse<LiveVideoAccessory>> loadAccessory(@Body RequestBody body);

    @POST("voice/live/data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@Body RequestBody body);

    @POST("voice/live/comment")
    Call<Object> postComment(@Body RequestBody body);

    @POST("voice/live/like")
    Call<Object> reportLikeNum(@Body RequestBody body);

    /**
     * A String result returns the data field's JSON text without parsing it.
     */
    @POST("voice/task/start")
    Call<String> requestTaskStart(@Body RequestBody body);
}
