package com.meltara.speech.voicereadsdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * The delayed "reward waiting" notification of a landing page: the page posts {@link #notifyTask}
 * on {@link #handler}; coming back to the page or leaving it for good cancels a notice still
 * pending.
 */
public class AssistNotifyRewardHelper {

    public final Context context;
    public final String successTip;
    public final String rewardName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardNotifyTask notifyTask;

    public AssistNotifyRewardHelper(Activity activity, String successTip, String rewardName) {
        this.context = activity.getApplicationContext();
        this.successTip = successTip;
        this.rewardName = rewardName;
    }

    public void cancelNotify() {
        if (notifyTask != null) {
            handler.removeCallbacks(notifyTask);
            notifyTask = null;
        }
    }

    public static class LifecycleHandler implements LifecycleObserver {

        public final AssistNotifyRewardHelper helper;

        public LifecycleHandler(AssistNotifyRewardHelper helper) {
            this.helper = helper;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            helper.cancelNotify();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            helper.cancelNotify();
        }
    }
}
