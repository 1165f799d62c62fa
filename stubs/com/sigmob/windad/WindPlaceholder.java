// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// Helpers of the stand-in: main-thread delivery, the placeholder view and the full-screen placeholder dialog.
package com.sigmob.windad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WindPlaceholder {
    public static final String ECPM = "150";
    /** Seconds a full-screen placeholder "plays" before the close button works. */
    public static final int PLAY_SECONDS = 5;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Events {
        void onShow();

        void onClick();

        void onPlayEnd();

        void onClose();
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** A plain coloured box with the word "Ad" and a corner button. */
    public static FrameLayout box(Context context, TextView corner) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(0, 121, 107));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(22);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        corner.setTextColor(Color.BLACK);
        corner.setBackgroundColor(Color.WHITE);
        corner.setPadding(16, 4, 16, 4);
        box.addView(corner, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return box;
    }

    /** Full-screen placeholder over the started activity; false when there is none. */
    public static boolean showFullScreen(final Events events) {
        Context context = WindAds.sharedAds().getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final TextView close = new TextView(context);
        close.setText(PLAY_SECONDS + "s");
        FrameLayout box = box(context, close);
        box.setOnClickListener(v -> events.onClick());
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        events.onShow();
        postDelayed(() -> {
            events.onPlayEnd();
            close.setText("×");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                events.onClose();
            });
        }, PLAY_SECONDS * 1000L);
        return true;
    }
}
