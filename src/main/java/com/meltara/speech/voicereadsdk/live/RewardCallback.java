/*
 * Counts down the live room's reward wait in fields held on the activity, and subtracts one
 * countdown interval per run. Runs while the room is in the background are skipped, so the wait
 * pauses instead of running out. At zero the flag is set and the countdown cancelled before the
 * server verifies the reward. Success notifies the SDK config and shows the close control. Failure
 * refills the wait and restarts the countdown with this same callback.
 */
package com.meltara.speech.voicereadsdk.live;

import android.view.View;

import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;


/**
 * Each tick of the H5 live room's reward timer: the wait only runs down while the room is in the
 * foreground; when it is over the server verifies the reward, and the room shows it as reached.
 */
public class RewardCallback implements Runnable {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public RewardCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set once the wait is over, so a tick that comes after that only stops the countdown.
        if (activity.sufficeState) {
            activity.rewardCountdown.cancel();
            return;
        }
        if (!activity.isForeground) {
            return;
        }
        activity.rewardWaitMillis -= activity.rewardCountdown.interval;
        if (activity.rewardWaitMillis > 0) {
            // Adding 999 rounds up: 1500 ms left shows 2s, and 1 ms left shows 1s.
            activity.countDownView.setText((activity.rewardWaitMillis + 999) / 1000 + "s");
            return;
        }
        activity.sufficeState = true;
        activity.rewardCountdown.cancel();
        final AdReward adReward = AdRewardFactory.getAdReward(activity.advertDetails);
        ApiClient.Holder.instance.verifyReward(activity.advertDetails.getLogId(), adReward).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                SdkConfig.Holder.INSTANCE.notifyReward(activity.advertDetails.getLogId(), adReward);
                activity.dividerClose.setVisibility(View.VISIBLE);
                activity.countDownView.setText(ViewUtil2.formatText(activity, activity.landingDetails.getRewardTipsConfig().getCountdownSuccessTips()));
            }

            @Override
            public void onError(ApiError error) {
                // Not verified: the wait starts over.
                activity.sufficeState = false;
                // The configured seconds are scaled to milliseconds as a float and then truncated,
                // so 2.5 s gives 2500 ms.
                activity.rewardWaitMillis = (long) (activity.landingDetails.getRewardWaitSecond() * 1000F);
                // A destroyed room is not restarted, but the error toast still shows.
                if (!activity.isDestroyed()) {
                    activity.rewardCountdown.start(RewardCallback.this);
                }
                ToastUtils.show(error.message, false);
            }
        });
    }
}
