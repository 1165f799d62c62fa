// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): plain placeholder ads, no network.
// A load fills at once (receive, then render success); a show lays a blue box over the activity that closes
// (onADClosed) when tapped. The box is no video, so the media listener and video options go unused.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD() {
        main.post(() -> {
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return valid;
    }

    public void show(Activity activity) {
        valid = false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView box = new TextView(activity);
        box.setText("广告  关闭");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFF2F6FD6);
        content.addView(box, new ViewGroup.LayoutParams(-1, -1));
        box.setOnClickListener(v -> {
            content.removeView(box);
            listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        valid = false;
    }
}
