/*
 * Wraps an Android CountDownTimer and ties it to a Lifecycle. The constructor registers the
 * observer, start runs the timer, and ON_DESTROY cancels it and unregisters. Subclasses override
 * the empty hooks onTick, onFinish and resetButton.
 */
package com.meltara.speech.voicereadsdk.component;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Count-down that stops by itself when its page is destroyed. Ticks every second with the whole
 * seconds left.
 */
public abstract class LifecycleCountDownTimer implements LifecycleObserver {

    public final Lifecycle lifecycle;
    public final CountDownTimer timer;

    public LifecycleCountDownTimer(Lifecycle lifecycle, long millisInFuture) {
        this.lifecycle = lifecycle;
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 2500 ms left gives "3" and 1000 ms gives "1".
                long seconds = (millisUntilFinished + 999) / 1000;
                LifecycleCountDownTimer.this.onTick(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                LifecycleCountDownTimer.this.onFinish();
            }
        };
        // Registered before start, so a timer that is never started is still removed on destroy.
        lifecycle.addObserver(this);
    }

    /**
     * Returns this so creating and starting can be chained.
     */
    public LifecycleCountDownTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancel();
        lifecycle.removeObserver(this);
    }

    public void onTick(String formatTime) {
    }

    public void onFinish() {
    }

    public void resetButton() {
    }
}
