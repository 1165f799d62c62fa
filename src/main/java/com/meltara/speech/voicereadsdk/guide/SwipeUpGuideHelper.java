/*
 * Installs a GestureDetector as the touch listener of the activity's content view. Only a fling
 * that passes the distance and direction checks builds the guide intent, and the callback sees
 * that intent before any start.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultipleExternalGuideActivity;

/**
 * Swipe-up guide of a landing page: a swipe up on the page opens the guide page for request 5679.
 * The callback sees the intent first and may keep it from being started by returning true.
 */
public class SwipeUpGuideHelper {

    public interface Callback {
        boolean onIntentResult(Intent intent);
    }

    public static void attach(final Activity activity, final LandingPageDetails details, final Callback callback) {
        // A fling must cover an eighth of the screen height, for example 240 px on a 1920 px
        // screen.
        final int minDistance = activity.getResources().getDisplayMetrics().heightPixels / 8;
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture. Without it the content view would not receive
                // the moves and the release that make up a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 may be null when the down was not seen. e1.getY() - e2.getY() is positive for
                // an upward move, and a fling faster sideways than vertically is rejected.
                if (e1 == null || e1.getY() - e2.getY() < minDistance || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                Intent intent = new Intent(activity, SpeechVoiceMultipleExternalGuideActivity.class);
                intent.putExtra("extra_page_info", details.getAdvertTypeConfig().getSwipeUpGuideConfig());
                intent.putExtra("extra_landing_page_details", details);
                if (!callback.onIntentResult(intent)) {
                    activity.startActivityForResult(intent, 5679);
                }
                return true;
            }
        });
        // Replaces any touch listener the content view already had.
        activity.findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }
}
