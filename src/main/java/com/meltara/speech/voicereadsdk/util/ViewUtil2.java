package com.meltara.speech.voicereadsdk.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

/**
 * Small view helpers.
 */
public class ViewUtil2 {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Moves the view below the status bar, plus extra pixels. */
    public static void offsetTop(View view, int extra) {
        setTopMargin(view, StatusBarUtils.getStatusBarHeight(view.getContext()) + extra);
    }

    /** Same as offsetTop: below the status bar, plus extra pixels. */
    public static void setCornerRadius(View view, int extra) {
        offsetTop(view, extra);
    }

    /** Same as offsetTop: below the status bar, plus extra pixels. */
    public static void fitStatusBar(View view, int extra) {
        offsetTop(view, extra);
    }

    /** A tall screen: height at least 1.9 times the width. */
    public static boolean isBigScreen(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels >= metrics.widthPixels * 1.9f;
    }

    /** Small screens drop the ad name's suffix to keep it on one line. */
    public static boolean isSuffixHidden(Context context) {
        return !isBigScreen(context);
    }

    /** Same as offsetTop. */
    public static void adjustTopMargin(View view, int extra) {
        offsetTop(view, extra);
    }

    /** Text with simple HTML marks, e.g. coloured reward names. */
    public static CharSequence formatText(Context context, String text) {
        return android.text.Html.fromHtml(text == null ? "" : text);
    }

    public static void setStartMargin(View view, int startMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(startMargin);
            view.setLayoutParams(params);
        }
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /** Effect 1 makes the button breathe; other effects are ignored. */
    public static void applyButtonEffects(View view, List<Integer> effects) {
        if (effects == null || !effects.contains(1)) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.08f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(600);
        animator.start();
    }
}
