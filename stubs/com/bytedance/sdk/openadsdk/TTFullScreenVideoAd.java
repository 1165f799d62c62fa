// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK (not served by any registry): plain placeholder ads,
// no network.
// A show lays a red box over the activity (show); tapping it ends the video and closes the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView box = new TextView(activity);
        box.setText("广告  关闭");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFFD6336C);
        content.addView(box, new ViewGroup.LayoutParams(-1, -1));
        box.setOnClickListener(v -> {
            content.removeView(box);
            listener.onVideoComplete();
            listener.onAdClose();
        });
        listener.onAdShow();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
