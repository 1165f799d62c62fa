/*
 * Handles the server's answer to a landing page's experience check. A passing result, while the
 * activity's rewardCpa flag is still clear, sets that flag and asks the server to verify the
 * reward under the ad's log id. When that request succeeds the host is told through SdkConfig;
 * when it fails the flag is cleared again, so a later passing check can retry. In every case the
 * activity's onExperienceChecked runs at once, with the result or, after a request error, with
 * null.
 */
package com.meltara.speech.voicereadsdk.reward;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;


/**
 * Result of the experience check of a landing page. A passed check earns the CPA reward: the server
 * verifies it and the host hears it. The page then shows the result (null when the check failed).
 */
public class ExperienceCheckCallback extends ApiCallback<ExperienceCheckResult> {

    public final BaseLandingActivity activity;

    public ExperienceCheckCallback(BaseLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceCheckResult result) {
        if (result != null && result.isResult() && !activity.rewardCpa) {
            // Set before the verify request goes out, so a second passing check that arrives while
            // it is pending does not send a second verify.
            activity.rewardCpa = true;
            final String logId = activity.advertDetails.getLogId();
            final AdReward adReward = activity.getAdReward();
            ApiClient.Holder.instance.verifyReward(logId, adReward).enqueue(new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    SdkConfig.Holder.INSTANCE.notifyReward(logId, adReward);
                }

                @Override
                public void onError(ApiError error) {
                    activity.rewardCpa = false;
                    ToastUtils.show(error.message, false);
                }
            });
        }
        // Runs straight away, without waiting for the verify request, so the page shows the check
        // result before the reward is confirmed.
        activity.onExperienceChecked(result);
    }

    @Override
    public void onError(ApiError error) {
        ToastUtils.show(error.message, false);
        activity.onExperienceChecked(null);
    }
}
