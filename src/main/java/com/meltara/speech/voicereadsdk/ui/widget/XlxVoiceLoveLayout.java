/*
 * Floats a heart up from the bottom centre each time a() is called. The heart drifts sideways by a
 * random amount and fades out over FLOAT_DURATION, and it is removed once its animation ends so
 * that hearts do not pile up.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.DensityUtils;

import java.util.Random;

/**
 * Area over a live stream where each like floats a heart up from the bottom, drifting sideways
 * and fading out.
 */
public class XlxVoiceLoveLayout extends FrameLayout {

    /**
     * Length of one heart's flight, in milliseconds.
     */
    public static final long FLOAT_DURATION = 1500L;

    private final Random random = new Random();

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Floats one heart. */
    public void a() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.xlx_voice_live_love_heart);
        // Each heart is a 28 dp square anchored at the bottom centre.
        int size = DensityUtils.dp2px(28);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // nextFloat is in [0, 1), so the drift is in [-0.3, 0.3) of the width. For a 1000 px wide
        // layout, a heart ends somewhere between 300 px left and just under 300 px right of
        // centre.
        float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.6f;
        // Rises by 80% of the layout height; width and height are read when the heart is added, so
        // a layout that has not been measured yet gives no movement.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX(drift)
                .alpha(0f)
                .setDuration(FLOAT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removal is posted to run after the end callback returns rather than
                        // inside it.
                        post(() -> removeView(heart));
                    }
                })
                .start();
    }
}
