/*
 * Download card that adds a red text line counting the ad's reward seconds down, placed between
 * the app name and the confirm button.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.interact;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;

/**
 * Download card with a clock counting the reward time down.
 */
public class DownloadClockFragment extends InteractBaseFragment {

    public static DownloadClockFragment newInstance(LandingPageDetails details) {
        return withDetails(new DownloadClockFragment(), details);
    }

    @Override
    public void addCardContent(LinearLayout cardLayout) {
        final TextView clockView = new TextView(cardLayout.getContext());
        clockView.setTextColor(Color.RED);
        cardLayout.addView(clockView);
        // The 1000L factor makes the product a long, so large second counts cannot overflow int;
        // 30 reward seconds give a 30000 ms count-down. The timer takes this fragment's lifecycle
        // and writes each formatted tick into the clock view.
        new LifecycleCountDownTimer(getLifecycle(), advertDetails.getRewardSecond() * 1000L) {
            @Override
            public void onTick(String formatTime) {
                clockView.setText(formatTime);
            }
        }.start();
    }
}
