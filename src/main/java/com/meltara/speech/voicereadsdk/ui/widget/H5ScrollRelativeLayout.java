/*
 * Intercepts mostly vertical drags to collapse or expand a header above a web view. Dragging up
 * shrinks the content layout's top margin down to 0. Dragging down grows it back to its inflated
 * value, but only while the web view is already scrolled to its top. Each margin change also sets
 * the header alpha and the icon size in proportion to the margin over its maximum. The views and
 * the maximum margin are found in onFinishInflate. Consumed moves are not passed to the children;
 * all other events use the default dispatch.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

/**
 * 拦截H5页面的纵向滑动并联动顶部动画的控件
 */
public class H5ScrollRelativeLayout extends RelativeLayout {

    /**
     * Coordinates of the previous event, updated for every event so each move's delta is measured
     * from the one before.
     */
    public float lastX;
    public float lastY;

    public View topContainer;
    public View icon;
    public View contentLayout;
    public WebView webView;
    public int topMarginMax;

    public H5ScrollRelativeLayout(Context context) {
        super(context);
    }

    public H5ScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5ScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean isDispatch = false;

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only moves whose vertical distance exceeds the horizontal one are handled;
            // horizontal moves and ties go to the children.
            if (Math.abs(ev.getY() - lastY) > Math.abs(ev.getX() - lastX)) {
                ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                int oldMarginTop = 0;
                if (params instanceof MarginLayoutParams) {
                    oldMarginTop = ((MarginLayoutParams) params).topMargin;
                }

                // Example: with a margin of 200 and a move 30 pixels up, the margin becomes 170.
                // It is clamped at 0 so the content never overlaps the top.
                if (lastY > ev.getY() && oldMarginTop > 0) {
                    // 如果当前为向上滑动,则减小margin
                    float newMarginTop = oldMarginTop + (ev.getY() - lastY);
                    newMarginTop = Math.max(0, newMarginTop);

                    setMarginTop((int) newMarginTop);
                    isDispatch = true;
                } else if (lastY < ev.getY() && !webView.canScrollVertically(-1) && oldMarginTop < topMarginMax) {
                    // 当前为向下滑动,判断Webview是否可以继续滑动,不可以则设置contentLayout的 top Margin 变大
                    float newMarginTop = oldMarginTop + (ev.getY() - lastY);
                    // Example: with a maximum of 200, a margin of 190 and a move 30 down, the
                    // result 220 is clamped to 200.
                    newMarginTop = Math.min(topMarginMax, newMarginTop);

                    setMarginTop((int) newMarginTop);
                    isDispatch = true;
                }
            }
        }

        lastX = ev.getX();
        lastY = ev.getY();

        // When the margin changed, the event is consumed so the web view does not scroll during
        // the same drag.
        if (isDispatch) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * percent runs from 0 to 1. Alpha equals percent, and the square icon's side is the dp_22 size
     * plus percent times the dp_25 size. For example, 0.5 adds half of the dp_25 size.
     */
    private void setAnimationPercent(float percent) {
        topContainer.setAlpha(percent);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.height = params.width = (int) (getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_22) +
                getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_25) * percent);
        icon.setLayoutParams(params);
    }

    private void setMarginTop(int topMargin) {
        // Example: a margin of 100 with a maximum of 200 gives 0.5.
        float percent = topMargin * 1f / topMarginMax;
        setAnimationPercent(percent);
        ViewUtil2.setTopMargin(contentLayout, topMargin);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        contentLayout = findViewById(R.id.xlx_voice_layout_content);
        webView = findViewById(R.id.xlx_voice_web_view);
        topContainer = findViewById(R.id.xlx_voice_container_top);
        icon = findViewById(R.id.xlx_voice_iv_icon);

        // The maximum is the content layout's top margin from XML. It stays 0 without
        // MarginLayoutParams, and then neither move branch can change the margin.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        topMarginMax = 0;
        if (params instanceof MarginLayoutParams) {
            topMarginMax = ((MarginLayoutParams) params).topMargin;
        }
    }
}
