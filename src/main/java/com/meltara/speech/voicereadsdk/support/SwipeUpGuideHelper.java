/*
 * Turns an upward fling anywhere on the activity's content view into a call to the callback. setup
 * wraps a GestureDetector in a touch listener on android.R.id.content, and that listener passes
 * every touch event to the detector.
 */
package com.meltara.speech.voicereadsdk.support;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Tells the callback when the user flings the page up.
 */
public class SwipeUpGuideHelper {

    public interface Callback {
        void onSwipeUp();
    }

    public static void setup(Activity activity, LandingPageDetails details, final Callback callback) {
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture, so
                // it can report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Counts as upward only when the finger moved up more than sideways: start y 800,
                // end y 500 and an x drift of 100 give 300 > 100. A null e1 is skipped.
                if (e1 != null && e1.getY() - e2.getY() > Math.abs(e1.getX() - e2.getX())) {
                    callback.onSwipeUp();
                    return true;
                }
                return false;
            }
        });
        // This replaces any touch listener already set on the content view.
        activity.findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }
}
