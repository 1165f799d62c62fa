/*
 * A RecyclerView that fades only its top edge, over a length taken from a dimension resource. On
 * every touch event it asks its parent not to intercept, so this list keeps all of its gestures.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

public class FadingEdgeTopRecyclerView extends RecyclerView {

    public FadingEdgeTopRecyclerView(Context context) {
        super(context);
        initFadingEdge();
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFadingEdge();
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFadingEdge();
    }


    /**
     * Called from each constructor, so any way of building the view gets the same fade setup.
     */
    public final void initFadingEdge() {
        // 启用垂直渐变
        setVerticalFadingEdgeEnabled(true);

        // 设置渐变长度
        int fadingEdgeLength = getContext().getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_25);
        setFadingEdgeLength(fadingEdgeLength);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
       // A zero strength hides the bottom fade, while the top fade keeps the default strength
       // computation.
       return 0.0f;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent for every event, including the down event, so an enclosing scroll container cannot
        // take over drags from the list.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
