// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK (not served by any registry): plain placeholder ads,
// no network.
// The splash view is a red box: once on screen it reports a show, a tap skips it, and after 5 seconds its
// time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                main.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, 1);
                    }
                });
                main.postDelayed(() -> end(false), 5000);
            }
        };
        view.setText("广告  跳过");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFD6336C);
        view.setOnClickListener(v -> end(true));
    }

    private void end(boolean skip) {
        if (ended) {
            return;
        }
        ended = true;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener != null) {
            if (skip) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
