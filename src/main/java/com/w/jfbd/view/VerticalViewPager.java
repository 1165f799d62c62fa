/*
 * Makes a ViewPager page vertically. A page transformer cancels the usual horizontal slide and
 * moves pages up or down instead. swapXY maps each touch's vertical travel onto the horizontal
 * axis, so ViewPager's own drag logic reads a vertical swipe as a horizontal one.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 上下翻页的ViewPager：页面按纵向排布，触摸事件的x、y对调后交给ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing false keeps the normal drawing order of the pages.
        setPageTransformer(false, new VerticalPageTransformer());
        // Turns off the edge glow at the first and last page.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // 抵消横向位移，改成纵向位移
            view.setTranslationX(view.getWidth() * -position);
            // Position -1, the previous page, moves up by one full height; +1 moves down by one.
            view.setTranslationY(position * view.getHeight());
        }
    }

    /**
     * Scales each axis into the other's length and changes ev in place. In a 1080x1920 view, (0,
     * 1920) becomes (1080, 0). Doing it twice gives back the original point, which
     * onInterceptTouchEvent relies on. A view with zero size leaves the event unchanged.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 换回原坐标，子View收到的事件不变
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The swapped coordinates are kept here, since this view handles the event itself.
        return super.onTouchEvent(swapXY(ev));
    }
}
