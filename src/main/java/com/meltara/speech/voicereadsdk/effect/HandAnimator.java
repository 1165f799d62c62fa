/*
 * Makes an image bob by animating its translationY from 0 to 20 pixels over 500 ms, repeated
 * forever in reverse mode so it moves back and forth smoothly; start returns a handle for stopping
 * it.
 */
package com.meltara.speech.voicereadsdk.effect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * A tapping hand over a button.
 */
public class HandAnimator {

    public static AnimationHandle start(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 20f);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        // Keep the handle and cancel it when the view goes away, because an infinite animator
        // never ends by itself.
        return new AnimationHandle(animator);
    }

    public static class AnimationHandle {

        public final ValueAnimator animator;

        public AnimationHandle(ValueAnimator animator) {
            this.animator = animator;
        }

        public void cancel() {
            animator.cancel();
        }
    }
}
