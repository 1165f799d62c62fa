/*
 * Lifecycle observer that calls checkReward on the shared RewardNotifier each time its owner
 * resumes, and once more when the owner is destroyed.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meltara.speech.voicereadsdk.helper.RewardNotifier;

class RewardCheckObserver implements LifecycleObserver {
    public final RewardNotifier rewardNotifier;

    public RewardCheckObserver(RewardNotifier rewardNotifier) {
        this.rewardNotifier = rewardNotifier;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        rewardNotifier.checkReward();
    }

    /**
     * Repeats the resume check on destroy, so the notifier is consulted one final time before the
     * owner goes away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        rewardNotifier.checkReward();
    }
}
