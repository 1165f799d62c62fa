/*
 * Lays pages out in a line and uses a PagerSnapHelper so that scrolling settles on a single page.
 * The snap helper and a child attach listener are hooked up when the RecyclerView attaches, and
 * the listener is removed on detach. The last scroll delta in drift gives the direction for
 * release and selection events, and the first layout with children reports initialisation. Both
 * listener types are optional and receive the same events.
 */
package com.meltara.speech.voicereadsdk.ui.widget.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.listener.PageScrollListener;

/**
 * Shows one page at a time and snaps to it, telling its listener which page settled.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public PageScrollListener pageChangeListener;
    public com.meltara.speech.voicereadsdk.pager.PageScrollListener pageListener;
    public boolean initDone;
    /**
     * Last scroll delta in pixels. Layout is never reversed here, so a value of 0 or more counts
     * as moving toward later items.
     */
    public int drift;
    private RecyclerView.OnChildAttachStateChangeListener childListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // The listener is kept in a field so that onDetachedFromWindow can remove that same
        // instance.
        view.addOnChildAttachStateChangeListener(childListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                // A child leaving the window counts as a page released; the direction comes from
                // the latest scroll step.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(drift >= 0, drift);
                }
                if (pageListener != null) {
                    pageListener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs only once, on the first completed layout that has at least one child; an empty
        // adapter delays it until items arrive.
        if (!initDone && getChildCount() > 0) {
            initDone = true;
            if (pageChangeListener != null) {
                pageChangeListener.onScrollIdle();
            }
            if (pageListener != null) {
                pageListener.onInitComplete();
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records each scroll step before the parent scrolls, so the step just before idle decides
        // the direction reported.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll reports a selection.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null && pageChangeListener != null) {
            pageChangeListener.onPageSelected(getPosition(snapView), drift >= 0);
        }
        if (snapView != null && pageListener != null) {
            // The second value is true when the snapped page is the last item of the adapter.
            pageListener.onPageSelected(getPosition(snapView), getPosition(snapView) == getItemCount() - 1);
        }
    }
}
