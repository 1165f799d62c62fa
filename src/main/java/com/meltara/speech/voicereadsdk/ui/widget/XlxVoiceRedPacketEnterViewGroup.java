/*
 * Draws an 80 dp red rounded square at the top of this overlay and, on startEnter, drops it onto a
 * target view while it shrinks and fades. When the drop ends, the overlay takes itself out of its
 * parent, unregisters its lifecycle observer and calls the end listener. If the observer is
 * registered on a lifecycle, destroying that lifecycle cancels the drop.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meltara.speech.voicereadsdk.listener.MediaEnterAnimationEndListener;

/**
 * Overlay with a red packet that drops from its top margin onto the target view, then removes
 * itself and tells the listener.
 */
public class XlxVoiceRedPacketEnterViewGroup extends FrameLayout {

    public final View packetView;
    public Lifecycle lifecycle;
    public MediaEnterAnimationEndListener animationEndListener;
    /**
     * A cancelled ViewPropertyAnimator does not run its withEndAction, so after ON_DESTROY the
     * overlay is neither removed nor reported as ended.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            packetView.animate().cancel();
        }
    };

    public XlxVoiceRedPacketEnterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        packetView = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#E53935"));
        // A 12 dp corner radius, converted to pixels with the screen density.
        drawable.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        packetView.setBackground(drawable);
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        // The packet sits horizontally centred at the top; setRedPacketMarginTop moves its
        // starting height.
        addView(packetView, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL));
    }

    public void setRedPacketMarginTop(int marginTop) {
        ((MarginLayoutParams) packetView.getLayoutParams()).topMargin = marginTop;
        packetView.requestLayout();
    }

    public void setOnAnimationEndListener(MediaEnterAnimationEndListener listener) {
        animationEndListener = listener;
    }

    public void startEnter(View targetView) {
        int[] from = new int[2];
        int[] to = new int[2];
        // Both positions are read when the call is made, so both views must already be laid out.
        packetView.getLocationOnScreen(from);
        targetView.getLocationOnScreen(to);
        // The packet moves by the gap between the two top edges; for example, a packet at screen y
        // 200 and a target at y 900 move 700 px down. Over 600 ms it shrinks to 30% and fades out.
        packetView.animate().translationY(to[1] - from[1]).scaleX(0.3f).scaleY(0.3f).alpha(0f).setDuration(600)
                .withEndAction(() -> {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    if (lifecycle != null) {
                        lifecycle.removeObserver(lifecycleObserver);
                    }
                    if (animationEndListener != null) {
                        animationEndListener.onAnimationEnd();
                    }
                }).start();
    }
}
