/*
 * Runs a task once the given lifecycle has reached at least STARTED: at once if it is already
 * there, otherwise through a one-shot observer that fires on the next start.
 */
package com.meltara.speech.voicereadsdk.component;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Runs a task now when the page is at least started, otherwise once it next starts.
 */
public class LifecycleStartedRunHelper {

    public static void runWhenStarted(final Lifecycle lifecycle, final Runnable task) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            task.run();
            return;
        }
        // The observer removes itself on its first start, so the task runs once. If the lifecycle
        // is destroyed before it starts, the observer is removed and the task never runs.
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                lifecycle.removeObserver(this);
                task.run();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                lifecycle.removeObserver(this);
            }
        });
    }
}
