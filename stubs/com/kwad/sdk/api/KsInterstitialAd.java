// Stand-in for the Kuaishou (com.kwad.sdk) ad SDK (not served by any registry): plain placeholder ads, no network.
// A show lays an orange box over the activity (show, video start); tapping it ends the video and closes the ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView box = new TextView(activity);
        box.setText("广告  关闭");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFFE8590C);
        content.addView(box, new ViewGroup.LayoutParams(-1, -1));
        box.setOnClickListener(v -> {
            content.removeView(box);
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
            listener.onAdClosed();
        });
        listener.onAdShow();
        listener.onVideoPlayStart();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
