/*
 * Records the wall-clock times of the latest touch down and touch up as events pass through
 * dispatchTouchEvent, and performClick checks those times before it forwards the click to
 * ConstraintLayout. A forwarded click resets all three fields, so each later click needs a fresh
 * down event.
 */
package com.ixvovo.openadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.openadsdk.log.AdLog;

/**
 * Lets performClick through only after a touch down followed by a touch up within 200 ms.
 */
public class ClickCheckView extends ConstraintLayout {

    private static final String TAG = "ClickCheckView";

    /**
     * Zero means no down has been recorded since the last forwarded click, and performClick
     * rejects that state.
     */
    private long downTime = 0;
    private long upTime = 0;
    private boolean touchDown = false;

    public ClickCheckView(Context context) {
        super(context);
    }

    public ClickCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AdLog.debug(TAG, "MotionEvent action = " + event.getAction() + ", Touch coordinates: x=" + event.getX() + ", y=" + event.getY());
        // Times are taken before the event is passed on to children, so they are recorded even
        // when a child consumes the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        AdLog.debug(TAG, "performClick");
        boolean validClick = false;
        // Example: a down at 1000 and an up at 1150 give 150, which passes; an up at 1250 gives
        // 250, and the click is blocked.
        if (touchDown && downTime != 0 && (upTime - downTime < 200)) {
            AdLog.debug(TAG, "click success");
            validClick = true;
        }
        if (validClick) {
            boolean result = super.performClick();
            // Reset happens only after a forwarded click, so a blocked click leaves the old times
            // in place.
            downTime = 0;
            upTime = 0;
            touchDown = false;
            return result;
        } else {
            AdLog.debug(TAG, "Blocked performClick, not a valid click");
            return false;
        }
    }
}
