package com.meltara.speech.voicereadsdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops clicks coming within 500 ms of the last one.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
