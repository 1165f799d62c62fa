/*
 * Each run does one step of the reward wait: it stamps the start time on the first run, shows the
 * seconds left, and once the wait is over asks the server to verify the reward. The state lives on
 * the activity (start time, wait length, got and enabled flags). run does not reschedule itself,
 * so the activity must call it again for each tick.
 */
package com.meltara.speech.voicereadsdk.callback;

import android.os.SystemClock;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

/**
 * Counts the live stream pager's reward wait down, tick by tick, and has the server verify the
 * reward when it is over.
 */
public class ResumeCallback implements Runnable {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public ResumeCallback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rewardGot || !activity.rewardEnabled) {
            return;
        }
        // elapsedRealtime ignores wall-clock changes, so changing the clock cannot shorten the
        // wait.
        long now = SystemClock.elapsedRealtime();
        if (activity.rewardStartTime == 0) {
            activity.rewardStartTime = now;
        }
        long left = activity.rewardWaitMillis - (now - activity.rewardStartTime);
        if (left > 0) {
            // Rounds up: 4001 ms left shows 5s and 1 ms shows 1s, so 0s is never shown.
            activity.countDownView.setText((left + 999) / 1000 + "s");
            return;
        }
        // Marked as got before the request, so later runs return early and a single verify request
        // is sent.
        SpeechVoiceLiveVideoV2Activity.setRewardGot(activity, true);
        final AdReward adReward = AdRewardFactory.getAdReward(activity.advertDetails);
        ApiClient.Holder.instance.verifyReward(activity.advertDetails.getLogId(), adReward).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The SDK is told of the reward only after the server has accepted it.
                SdkConfig.Holder.INSTANCE.notifyReward(activity.advertDetails.getLogId(), adReward);
                activity.countDownView.setText(ViewUtil2.formatText(activity, activity.landingDetails.getRewardTipsConfig().getCountdownSuccessTips()));
            }

            @Override
            public void onError(ApiError error) {
                SpeechVoiceLiveVideoV2Activity.setRewardGot(activity, false);
                // Clearing the start as well makes the next run begin the whole wait again.
                activity.rewardStartTime = 0;
                ToastUtils.show(error.message, false);
            }
        });
    }
}
