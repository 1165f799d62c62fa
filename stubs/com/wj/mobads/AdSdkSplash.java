// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
// Load fills at once (an empty slot id fails); show puts a placeholder with a skip button into the container:
// exposure, click on the box, close on skip or after 5 s.
package com.wj.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wj.mobads.listener.OnAdSdkSplashListener;
import com.wj.mobads.manager.model.AdError;

public class AdSdkSplash {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String slotId;
    private final OnAdSdkSplashListener listener;
    private boolean ready;

    /** extra: the SDK's optional splash settings, unused by the stand-in. */
    public AdSdkSplash(Activity activity, String slotId, Object extra, OnAdSdkSplashListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(AdError.parseErr("9901", "slot id is empty"));
            } else {
                ready = true;
                listener.onAdSucceed();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public String getECPM() {
        return "120";
    }

    public void show(final ViewGroup container) {
        if (!ready || container == null) {
            listener.onAdFailed(AdError.parseErr("9902", "splash not ready"));
            return;
        }
        ready = false;
        final FrameLayout box = new FrameLayout(activity);
        box.setBackgroundColor(Color.rgb(63, 81, 181));
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        box.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        final Runnable close = () -> {
            if (box.getParent() != null) {
                container.removeView(box);
                listener.onAdClose();
            }
        };
        box.setOnClickListener(v -> listener.onAdClicked());
        skip.setOnClickListener(v -> close.run());
        container.addView(box, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdExposure();
        MAIN.postDelayed(close, 5000);
    }
}
