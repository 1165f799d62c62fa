package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a list and asks for more items when load-more is open.
 */
public class XlxVoiceLoadMoreLayout extends FrameLayout {

    public boolean openLoadMore = true;
    public OnLoadMoreListener onLoadMoreListener;
    /** Bit 2 set while the layout is pulled up. */
    public int loadState;
    public android.animation.ObjectAnimator scrollAnimator;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public XlxVoiceLoadMoreLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenLoadMore(boolean openLoadMore) {
        this.openLoadMore = openLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }
}
