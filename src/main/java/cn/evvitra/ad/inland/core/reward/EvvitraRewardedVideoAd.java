/*
 * The completed flag links the timer to the close button: onTimer sets it, and onCloseClick reads
 * it to decide whether a skip comes before the close. Closing early removes the pending timer, so
 * no reward follows.
 */
package cn.evvitra.ad.inland.core.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.core.EvvitraBaseAd;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * 激励视频：视频播放 duration 秒后完成并发奖，之后点关闭按钮关闭；提前关闭为跳过，不发奖。
 */
public class EvvitraRewardedVideoAd extends EvvitraBaseAd<EvvitraRewardVideoListener> {
    private boolean completed;

    public EvvitraRewardedVideoAd(Context context, EvvitraSlotConfig slotConfig) {
        super("reward", slotConfig);
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (show((ViewGroup) activity.findViewById(android.R.id.content))) {
            // Reset on each show, so every showing must run its own timer to earn a reward.
            completed = false;
            listener.onVideoStart();
            // Only after a successful show, since startTimer reads the loaded data.
            startTimer();
        }
    }

    @Override
    protected void onCloseClick() {
        if (!completed) {
            listener.onAdVideoSkip();
        }
        listener.onAdClose();
    }

    @Override
    protected void onTimer() {
        completed = true;
        listener.onVideoCompleted();
        listener.onAdReward();
    }
}
