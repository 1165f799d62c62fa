/*
 * Repeats a task on the main thread's handler every interval, one second by default, until it is
 * cancelled or replaced. start cancels any pending run first, so at most one ticker is posted at a
 * time.
 */
package com.meltara.speech.voicereadsdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread again and again, once per interval, until cancelled.
 */
public class CountDownTimer2 {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long interval;
    public Runnable task;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            Runnable current = task;
            if (current == null) {
                return;
            }
            current.run();
            // Reschedules only if the task was not cancelled or replaced during its own run;
            // without this, a start called inside the task would leave two tickers posted.
            if (task == current) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountDownTimer2() {
        this(1000L);
    }

    public CountDownTimer2(long interval) {
        this.interval = interval;
    }

    /** Starts after one interval. */
    public void start(Runnable callback) {
        cancel();
        task = callback;
        handler.postDelayed(ticker, interval);
    }

    public void schedule(Runnable callback) {
        start(callback);
    }

    public void cancel() {
        task = null;
        handler.removeCallbacks(ticker);
    }
}
