/*
 * Lays out a white horizontal bar of four text items built in code: back, a title stretching
 * across the middle, feedback, and close. Close stays hidden until a close listener is set. The
 * setters attach click handlers to the items, and setDebugACtion makes a long press on the title
 * run a debug callback.
 */
package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：返回、标题、反馈、关闭；长按标题为调试动作
 */
public class TitleBar extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView feedbackView;
    private final TextView closeView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        backView = item(context, "返回", 0);
        titleView = item(context, "", 1);
        titleView.setGravity(Gravity.CENTER);
        feedbackView = item(context, "反馈", 0);
        closeView = item(context, "关闭", 0);
        closeView.setVisibility(GONE);
    }

    /**
     * Items appear in creation order. Weight 0 gives a wrap-content width; weight 1 with width 0
     * makes the title take all space left after the fixed items, the usual LinearLayout weight
     * pattern.
     */
    private TextView item(Context context, String text, int weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        // Padding is 24 raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setBackPressListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setKKZFeedbackListenr(OnClickListener listener) {
        feedbackView.setOnClickListener(listener);
    }

    public void setCloseListener(OnClickListener listener) {
        // Setting a close listener is what makes the close item visible.
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(listener);
    }

    public void setDebugACtion(final DebugActionListener listener) {
        titleView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onAction();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public interface DebugActionListener {
        void onAction();
    }
}
