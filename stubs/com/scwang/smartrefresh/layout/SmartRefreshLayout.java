// Stand-in for SmartRefreshLayout 1.x (not served by any registry; 2.x moved packages): a ViewGroup that
// hosts one content child, starts a refresh when the content is pulled down from its top and a load-more
// when it is pulled up from its bottom (unless there is no more data), with a plain text header and footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags are caught only by intercepting touch events, and nothing is animated: offsets jump, and
 * finishing snaps back at once. The library also takes part in nested scrolling and animates its
 * header and footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int trigger;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context, "下拉刷新");
        footer = label(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /**
     * Only the first child other than the two labels is measured and laid out. The library accepts
     * up to three children and can take its header and footer from them.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        int labelWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int labelHeight = MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY);
        header.measure(labelWidth, labelHeight);
        footer.measure(labelWidth, labelHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        header.layout(0, offset - trigger, width, offset);
        footer.layout(0, height + offset, width, height + offset + trigger);
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && !refreshing && !loading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return enableLoadMore && !refreshing && !loading && content != null
                && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ((ev.getY() - downY) / 2);
                if (dy > 0 && canPullDown()) {
                    header.setText(dy >= trigger ? "释放立即刷新" : "下拉刷新");
                    setOffset(Math.min(dy, trigger * 2));
                } else if (dy < 0 && canPullUp()) {
                    if (!noMoreData) {
                        footer.setText(-dy >= trigger ? "释放立即加载" : "上拉加载更多");
                    }
                    setOffset(Math.max(dy, -trigger * 2));
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // With no listener the pull springs back and nothing starts. The library still enters the
        // refreshing or loading state and finishes it by itself after a few seconds.
        if (offset >= trigger && refreshListener != null) {
            refreshing = true;
            header.setText("正在刷新...");
            setOffset(trigger);
            refreshListener.onRefresh(this);
        } else if (offset <= -trigger && loadMoreListener != null && !noMoreData) {
            loading = true;
            footer.setText("正在加载...");
            setOffset(-trigger);
            loadMoreListener.onLoadMore(this);
        } else {
            setOffset(0);
        }
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        if (offset > 0) {
            setOffset(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        if (!noMoreData) {
            footer.setText(success ? "上拉加载更多" : "加载失败");
        }
        if (offset < 0) {
            setOffset(0);
        }
        return this;
    }

    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(true);
    }
}
