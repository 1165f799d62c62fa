/*
 * Gives a RecyclerView a linear layout manager and a pager snap helper, so it stops on whole
 * pages. With an indicator, a scroll listener moves the indicator's selection to the first fully
 * visible item each time scrolling settles. Without one, only the layout and snapping are set.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

/**
 * Turns a RecyclerView into a pager whose page an indicator follows.
 */
public class RecyclerViewHelper {

    public static void bindIndicator(Context context, RecyclerView recyclerView, final PageIndicatorView indicatorView, boolean horizontal) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is used, so the indicator changes once per settled page, not
                // during the drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION, returned when no item is fully visible, leaves the indicator as
                    // it was.
                    if (position != RecyclerView.NO_POSITION) {
                        indicatorView.setSelection(position);
                    }
                }
            }
        });
    }

    /** Pages horizontally, or vertically when told; an indicator, when given, follows the page. */
    public static void setup(Context context, RecyclerView recyclerView, PageIndicatorView indicatorView, boolean vertical) {
        if (indicatorView != null) {
            // Inverts the flag because bindIndicator takes horizontal while this method takes
            // vertical; for example, vertical false pages horizontally in both paths.
            bindIndicator(context, recyclerView, indicatorView, !vertical);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }
}
