/*
 * Runs a countdown on the main looper through the inner Ticker, which shares currentCount with the
 * outer object. Ticker.start resets the count to initialCount, each tick decrements it and writes
 * it to the text, and reaching zero calls the finish listener once. Pause cancels pending ticks,
 * and resume continues from the remaining count only after a start.
 */
package com.ixvovo.openadsdk.template.rendering.splash.component;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts the text view down once a second; at 0 asks the finish listener to close.
 */
public final class CountDownComponent {

    public int currentCount;
    public boolean timerStarted;
    public final int initialCount;
    public final TextView countDownText;
    public CountDownFinishListener finishListener;
    public final TickListener tickListener;
    public final Ticker ticker = new Ticker();

    public CountDownComponent(TextView countDownText, int seconds, CountDownFinishListener finishListener, TickListener tickListener) {
        this.countDownText = countDownText;
        this.initialCount = seconds;
        this.currentCount = seconds;
        this.finishListener = finishListener;
        this.tickListener = tickListener;
    }

    public void pause() {
        ticker.pause();
        timerStarted = false;
    }

    public interface CountDownFinishListener {
        void onCloseRequested();
    }

    public interface TickListener {
    }

    public final class Ticker implements Runnable {
        /**
         * Bound to the main looper, so ticks run on the UI thread and may update countDownText.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean started;
        private boolean running;

        public void start() {
            currentCount = initialCount;
            started = true;
            running = true;
            // Dropping pending ticks first keeps a restart from running two tick chains at once.
            handler.removeCallbacks(this);
            // The text is not touched until the first tick: with 5 seconds, ticks at 1s to 5s show
            // 4, 3, 2, 1, 0 and the finish listener runs at 5s.
            handler.postDelayed(this, 1000);
        }

        public void pause() {
            running = false;
            handler.removeCallbacks(this);
        }

        /**
         * Goes on only when it was started and paused before the end.
         */
        public void resume() {
            // Skips when never started, already ticking, or already at or below zero, so resume
            // cannot restart a finished countdown.
            if (!started || running || currentCount <= 0) {
                return;
            }
            running = true;
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            currentCount--;
            if (countDownText != null) {
                // The clamp covers a start with 0 seconds, where the first tick drops the count to
                // -1 but still shows 0.
                countDownText.setText(String.valueOf(Math.max(currentCount, 0)));
            }
            if (currentCount > 0) {
                handler.postDelayed(this, 1000);
                return;
            }
            running = false;
            if (finishListener != null) {
                finishListener.onCloseRequested();
            }
        }
    }
}
