/*
 * Waits the given time on a lifecycle-bound count-down, then makes the page's close button and its
 * divider visible.
 */
package com.meltara.speech.voicereadsdk.callback;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;

/**
 * Shows a live page's close button and its divider once the wait is over.
 */
public class CloseCountDownTimer extends LifecycleCountDownTimer {

    public final Activity activity;

    /**
     * Nothing starts here; the caller must call start(), and the lifecycle passed up cancels the
     * wait if the page is destroyed first.
     */
    public CloseCountDownTimer(Activity activity, Lifecycle lifecycle, long millisInFuture) {
        super(lifecycle, millisInFuture);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Both ids must be present in the activity's current layout for these lookups to find a
        // view.
        activity.findViewById(R.id.xlx_voice_tv_close).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.xlx_voice_divider_close).setVisibility(View.VISIBLE);
    }
}
