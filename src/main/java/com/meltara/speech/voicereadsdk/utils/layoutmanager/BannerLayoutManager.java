/*
 * Horizontal RecyclerView layout for a banner carousel: the first layout centres item 0 and fills
 * fixed-width slots, scrolling adds children at the edge being revealed and recycles those pushed
 * off screen, and in infinite mode positions wrap modulo the item count so the row cycles
 * endlessly. mHasLayout gates layout to once per data set and onItemsChanged clears it. mItemWidth
 * is set during layout and read by smoothScrollToPosition.
 */
package com.meltara.speech.voicereadsdk.utils.layoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    // 方向帮助类，当前RecyclerView的方向
    public final OrientationHelper mOrientationHelper;
    // 是否无限循环
    public boolean mInfinite = true;
    // 标记第一次layout的标识
    public boolean mHasLayout;

    /**
     * Decorated width of item 0; each item in the first layout gets a slot this wide, and smooth
     * scrolling steps by it. Stays 0 until a layout runs.
     */
    public int mItemWidth;

    public BannerLayoutManager() {
        mOrientationHelper = OrientationHelper.createHorizontalHelper(this);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter or a pre-layout pass clears all children and the flag, so the next real
        // pass lays out again.
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            mHasLayout = false;
            return;
        }
        // Layout runs once per data set. Later passes keep the existing children and the scroll;
        // new data or an emptied list is laid out again from item 0.
        if (mHasLayout) {
            return;
        }

        // Old children go to scrap so getViewForPosition can return them instead of inflating new
        // views.
        detachAndScrapAttachedViews(recycler);

        // 初始化，布局起始点，第一个item居中
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view, 0, 0);
        mItemWidth = getDecoratedMeasuredWidth(view);
        // With 1000 px of space and a 600 px item, start is 200; the loop places item 1 at 800 and
        // stops before item 2 because 1400 exceeds 1000.
        int start = (mOrientationHelper.getTotalSpace() - mOrientationHelper.getDecoratedMeasurement(view)) / 2;
        // 当要摆放的View的起始位置 超出 RecyclerView的尾部时，停止循环
        for (int i = 0; i < getItemCount() && start <= mOrientationHelper.getTotalSpace(); start += mItemWidth, i++) {
            // 1.从缓存中获取一个ItemView
            View itemView = recycler.getViewForPosition(i);
            // 2.添加ItemView到RecyclerView
            addView(itemView);
            // 3.测量ItemView的宽高
            measureChildWithMargins(itemView, 0, 0);
            // 4.按item宽度摆放，垂直居中
            layoutDecoratedWithMargins(itemView, start, computeTopOffset(itemView), start + mItemWidth, computeTopOffset(itemView) + getDecoratedMeasuredHeight(itemView));
        }

        // 无限循环并且最后一个View的尾部超出RecyclerView的尾部时，在头部补上最后一个item
        View lastChild = getChildAt(getChildCount() - 1);
        // Continuing that example, the last adapter item is placed before the first child at left
        // 200 - 600 = -400, giving content to scroll back into. With one child nothing is added.
        if (mInfinite && lastChild != null && getDecoratedRight(lastChild) > mOrientationHelper.getTotalSpace()) {
            lastChild = getChildCount() >= 2 ? getChildAt(0) : null;

            if (lastChild != null) {
                View scrap = recycler.getViewForPosition(getItemCount() - 1);
                addView(scrap, 0);
                measureChildWithMargins(scrap, 0, 0);
                int top = computeTopOffset(scrap);
                int left = getDecoratedLeft(lastChild) - mItemWidth;
                layoutDecoratedWithMargins(scrap, left, top, left + mItemWidth, top + getDecoratedMeasuredHeight(scrap));
            }
        }

        mHasLayout = true;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // Any adapter change makes the next onLayoutChildren rebuild from item 0.
        mHasLayout = false;
    }

    /**
     * Centres a child vertically inside the padding: height 300, padding 10 top and bottom, child
     * 200 gives (280 - 200) / 2 + 10 = 50.
     */
    public final int computeTopOffset(View view) {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - getDecoratedMeasuredHeight(view)) / 2 + getPaddingTop();
    }

    @Override
    public boolean canScrollHorizontally() {
        // A single item never scrolls.
        return getItemCount() > 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recycler == null) {
            return 0;
        }

        // Positive dx moves content left, so new children are added on the right.
        if (dx > 0) {
            // 填充item到屏幕的最右的客户区域
            while (true) {
                View child = getChildAt(getChildCount() - 1);
                int start = getDecoratedRight(child);
                // 当子view的位置大于RecyclerView的最大尺寸，则停止填充
                if (start - dx >= mOrientationHelper.getTotalSpace()) {
                    // Stops once the last child's right edge, after moving by dx, still reaches
                    // the end of the space.
                    break;
                }

                int position = getPosition(child);
                // 不是无限轮播并且填充到了末尾就停止填充子view
                if (!mInfinite && position == getItemCount() - 1) {
                    break;
                }

                position++;
                if (mInfinite) {
                    // In infinite mode the position after the last item wraps to 0.
                    position %= getItemCount();
                }

                // 添加子view
                child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);

                // Each new child starts at the previous right edge and uses its own measured
                // width.
                layoutDecoratedWithMargins(child, start, computeTopOffset(child), start+getDecoratedMeasuredWidth(child), computeTopOffset(child) + getDecoratedMeasuredHeight(child));
            }
            View child = getChildAt(getChildCount() - 1);
            int right = getDecoratedLeft(child);
            int position = getPosition(child);
            // 纠正dx
            if (position == getItemCount() - 1 && right - dx < 0) {
                // Clamps so the last item's left edge stops at 0: left 100 with dx 150 gives dx
                // 100.
                dx = right;
            }
            offsetChildrenHorizontal(-dx);

            // 回收掉屏幕左侧的View
            for (int i = getChildCount() - 1; i >= 0; i--) {
                // Walks backwards so removals do not shift indices still to visit.
                child = getChildAt(i);
                if (getDecoratedRight(child) < 0) {
                    removeAndRecycleView(child, recycler);
                }
            }
        } else if (dx < 0) {
            // 回滚相关
            while (true) {
                View child = getChildAt(0);
                int end = getDecoratedLeft(child);
                // Mirror of the right-side check: stops when the first child's left edge, after
                // moving, stays at or past the left padding.
                if (Math.abs(dx)+end <= getPaddingLeft()) {
                    break;
                }

                int position = getPosition(child);
                if (!mInfinite && position == 0) {
                    break;
                }

                position--;
                if (mInfinite) {
                    // Wraps -1 to count - 1, e.g. 4 for five items.
                    position = (position + getItemCount()) % getItemCount();
                }

                child = recycler.getViewForPosition(position);
                addView(child, 0);
                measureChildWithMargins(child, 0, 0);

                // The new child ends where the previous first child begins.
                layoutDecoratedWithMargins(child, end-getDecoratedMeasuredWidth(child), computeTopOffset(child), end, computeTopOffset(child)+getDecoratedMeasuredHeight(child));
            }

            View child = getChildAt(0);
            int left = getDecoratedRight(child);
            int position = getPosition(child);
            if (position == 0 && Math.abs(dx) + left > mOrientationHelper.getTotalSpace()) {
                // Clamps so item 0's right edge stops at the end: space 1000, right 900, dx -300
                // gives 1200 > 1000, so dx becomes -100.
                dx = -(mOrientationHelper.getTotalSpace() - left);
            }

            offsetChildrenHorizontal(-dx);

            // 回收掉屏幕右侧的View
            for (int i = getChildCount() - 1; i >= 0; i--) {
                child = getChildAt(i);
                if (getDecoratedLeft(child) > mOrientationHelper.getTotalSpace()) {
                    removeAndRecycleView(child, recycler);
                }
            }
        }

        // Returning less than the requested dx tells RecyclerView an edge was reached.
        return dx;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Full width, content-sized height.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!mInfinite) {
            // Without infinite mode, out-of-range targets are ignored.
            if (position < 0 || position > getItemCount() - 1) {
                return;
            }
        }
        if (mInfinite && getItemCount() > 0) {
            // Normalises any integer: with five items -1 becomes 4 and 7 becomes 2. The count
            // check avoids modulo by zero.
            position = (position % getItemCount() + getItemCount()) % getItemCount();
        }
        int currentPos = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The current item is the first child wholly inside the space; currentPos stays -1 if
            // none is.
            if (getDecoratedLeft(child) >= 0 && getDecoratedRight(child) <= mOrientationHelper.getTotalSpace()) {
                currentPos = getPosition(child);
                break;
            }
        }

        int fixPosition;
        // Going from the last item to 0 moves one slot forward instead of back across the whole
        // list.
        if (currentPos == getItemCount() - 1 && position == 0 && mInfinite) {
            fixPosition = mItemWidth;
        } else {
            // Current 1, target 3, width 600 scrolls 1200 px.
            fixPosition = (position - currentPos) * mItemWidth;
        }

        recyclerView.smoothScrollBy(fixPosition, 0, new LinearInterpolator());
    }

}
