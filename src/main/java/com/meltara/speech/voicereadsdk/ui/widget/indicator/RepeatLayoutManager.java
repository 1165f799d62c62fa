/*
 * Lays out a horizontally endless row of RecyclerView items, with positions repeating modulo the
 * item count so the adapter's items cycle without end. onLayoutChildren fills the visible width
 * starting at the left padding. Each scroll adds wrapped neighbours at the leading edge, shifts
 * all children, and recycles those that left the opposite side. Both steps depend on child index
 * order matching left-to-right order on screen.
 */
package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RepeatLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView size itself from the children laid out here when it is wrap_content.
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This also keeps i % getItemCount() below from dividing by zero.
        if (getItemCount() <= 0) return;
        // Skips the predictive-animation pre-layout pass, so only the real pass places children.
        if (state.isPreLayout()) return;

        // Every attached child goes to scrap first, so the loop rebuilds the row from scratch and
        // reuses those views.
        detachAndScrapAttachedViews(recycler);

        int offsetX = getPaddingLeft();
        int i = 0;

        // Adds items until the next left edge passes the inner right edge, so the last child may
        // run past it. Example: width 300, no padding, 3 items each 80 wide give lefts 0, 80, 160,
        // 240 at positions 0, 1, 2, 0, and then 320 ends the loop.
        while (offsetX <= getWidth() - getPaddingRight()) {
            View child = recycler.getViewForPosition(i % getItemCount());
            addView(child);
            measureChildWithMargins(child, 0, 0);

            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);

            int offsetY = getPaddingTop();

            layoutDecorated(child, offsetX, offsetY, offsetX + width, offsetY + height);

            offsetX += width;
            i++;
        }
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 向右滚动 (dx > 0)
        boolean scrollingRight = dx > 0;

        // 如果没有子视图，无需填充
        if (getChildCount() == 0) {
            // With no children there is nothing to fill, yet the whole dx is still reported as
            // consumed.
            offsetChildrenHorizontal(-dx);
            return dx;
        }

        // 当前最右侧（向左滚动时为最左侧）的 Item
        View lastAnchor = scrollingRight
                ? getChildAt(getChildCount() - 1)
                : getChildAt(0);

        // 填充滚动后将被显示的新 View
        while (true) {
            if (scrollingRight) {
                // Tests where the anchor's edge will sit after the shift by dx, so filling stops
                // once new content reaches the padded edge.
                if (lastAnchor.getRight() - dx >= getWidth() - getPaddingRight()) {
                    break; // 右侧已填满
                }
            } else {
                if (lastAnchor.getLeft() - dx <= getPaddingLeft()) {
                    break; // 左侧已填满
                }
            }

            // 取出当前 Item 的 position
            int pos = getPosition(lastAnchor);

            // 计算下一个位置（无限循环）
            int nextPos = scrollingRight
                    ? (pos + 1) % getItemCount()
                    : (pos - 1) % getItemCount();

            if (nextPos < 0) {
                nextPos += getItemCount(); // 处理负数
            }

            // 从回收池获取下一个 View
            View newView = recycler.getViewForPosition(nextPos);

            // 添加到 RecyclerView
            if (scrollingRight) {
                addView(newView);
            } else {
                // Prepending keeps child index order equal to left-to-right order, which the
                // anchors and recycleOffscreenViews rely on.
                addView(newView, 0);
            }

            measureChildWithMargins(newView, 0, 0);

            // 布局位置
            int left, top, right, bottom;
            top = getPaddingTop();
            // The new view is butted against the anchor's edge before the shift, so the following
            // offsetChildrenHorizontal moves it along with the rest.
            if (scrollingRight) {
                left = lastAnchor.getRight();
                right = left + getDecoratedMeasuredWidth(newView);
            } else {
                right = lastAnchor.getLeft();
                left = right - getDecoratedMeasuredWidth(newView);
            }
            bottom = top + getDecoratedMeasuredHeight(newView);
            layoutDecorated(newView, left, top, right, bottom);

            lastAnchor = newView;
        }

        // 平移所有 view（滚动效果）
        offsetChildrenHorizontal(-dx);

        // 回收已经滚动出屏幕的 view
        recycleOffscreenViews(scrollingRight, recycler);

        // The full dx is always consumed, so no horizontal scroll ever reaches an end.
        return dx;
    }




    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 向下滚动 (dy > 0)
        boolean scrollingDown = dy > 0;

        // 如果没有子视图，无需填充
        if (getChildCount() == 0) {
            offsetChildrenVertical(-dy);
            return dy;
        }

        // 当前最底部（向上滚动时为最顶部）的 Item
        View lastAnchor = scrollingDown
                ? getChildAt(getChildCount() - 1)
                : getChildAt(0);

        // 填充滚动后将被显示的新 View
        while (true) {
            if (scrollingDown) {
                // Unlike the horizontal case, this check uses the anchor's current edges without
                // subtracting dy.
                if (lastAnchor.getBottom() >= getHeight() - getPaddingBottom()) {
                    break; // 底部已填满
                }
            } else {
                if (lastAnchor.getTop() <= getPaddingTop()) {
                    break; // 顶部已填满
                }
            }

            // 取出当前 Item 的 position
            int pos = getPosition(lastAnchor);

            // 计算下一个位置（无限循环）
            int nextPos = scrollingDown
                    ? (pos + 1) % getItemCount()
                    : (pos - 1) % getItemCount();

            if (nextPos < 0) {
                nextPos += getItemCount(); // 处理负数
            }

            // 从回收池获取下一个 View
            View newView = recycler.getViewForPosition(nextPos);

            // 添加到 RecyclerView
            if (scrollingDown) {
                addView(newView);
            } else {
                addView(newView, 0);
            }

            measureChildWithMargins(newView, 0, 0);

            // 布局位置
            int left, top, right, bottom;
            // Stacks items in a column at the left padding, wrapping positions the same way as the
            // horizontal scroll does.
            left = getPaddingLeft();
            if (scrollingDown) {
                // 向下滚动：新 View 放在 lastAnchor 下方
                top = lastAnchor.getBottom();
                bottom = top + getDecoratedMeasuredHeight(newView);
            } else {
                // 向上滚动：新 View 放在 lastAnchor 上方
                bottom = lastAnchor.getTop();
                top = bottom - getDecoratedMeasuredHeight(newView);
            }
            right = left + getDecoratedMeasuredWidth(newView);
            layoutDecorated(newView, left, top, right, bottom);

            lastAnchor = newView;
        }

        // 平移所有 view（滚动效果）
        offsetChildrenVertical(-dy);

        // 回收已经滚动出屏幕的 view
        recycleOffscreenViews(scrollingDown, recycler);

        return dy;
    }


    /**
     * 回收滚出屏幕的 View
     */
    public final void recycleOffscreenViews(boolean scrollingRight, RecyclerView.Recycler recycler) {
        if (scrollingRight) {
            // Children leave from the left, so the scan starts at index 0 and stops at the first
            // child still visible. The i-- is needed because each removal shifts the next child
            // into index i.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getRight() < getPaddingLeft()) {
                    removeAndRecycleView(child, recycler);
                    i--;
                } else {
                    break;
                }
            }
        } else {
            // Scanning backwards from the last index, removals do not shift the children still to
            // be visited, so no index adjustment is needed.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getLeft() > getWidth() - getPaddingRight()) {
                    removeAndRecycleView(child, recycler);
                } else {
                    break;
                }
            }
        }
    }
}
