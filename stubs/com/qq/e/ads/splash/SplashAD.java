// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): plain placeholder ads, no network.
// fetchAdOnly fills at once (valid for 30 minutes); showAd puts a blue box into the container that ends
// (onADDismissed) after 5 seconds or when tapped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        main.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        TextView box = new TextView(activity);
        box.setText("广告  跳过");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFF2F6FD6);
        container.addView(box, new ViewGroup.LayoutParams(-1, -1));
        Runnable end = () -> {
            if (!dismissed) {
                dismissed = true;
                container.removeView(box);
                listener.onADDismissed();
            }
        };
        box.setOnClickListener(v -> end.run());
        main.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        main.postDelayed(end, 5000);
    }
}
