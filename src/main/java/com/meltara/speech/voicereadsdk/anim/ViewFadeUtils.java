/*
 * Pulses a view's alpha between full and 0.3 with no end. The returned Disposable is the only way
 * to stop it: dispose cancels the animator and brings the view back to full opacity. Callers must
 * keep that handle.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Fades a view in and out again and again to draw the eye.
 */
public class ViewFadeUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Disposable startFade(View view) {
        // The default half-cycle is 800 ms: one fade down, then one fade back up.
        return startFade(view, 800L);
    }

    public static Disposable startFade(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        animator.setDuration(duration);
        // INFINITE with REVERSE runs 1 to 0.3 to 1 repeatedly until the animator is cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return new Disposable(view, animator);
    }

    public static Disposable start(View view) {
        return startFade(view);
    }

    /** Stops the fade and shows the view fully again. */
    public static class Disposable {

        public final View view;
        public final ValueAnimator animator;

        public Disposable(View view, ValueAnimator animator) {
            this.view = view;
            this.animator = animator;
        }

        public void dispose() {
            animator.cancel();
            view.setAlpha(1f);
        }
    }
}
