// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): shared helpers of the stand-in
// (main-thread delivery, no-fill switch, the placeholder "Ad" view and the placeholder ad's info).
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ATStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** Whether a load of this placement fills (see ATSDK.setNoFill). */
    public static boolean fills(String placementId) {
        return !ATSDK.noFill.contains(placementId);
    }

    public static AdError noFill(String placementId) {
        return new AdError("4001", "no fill, placement " + placementId);
    }

    /** A plain coloured box with the word "Ad". */
    public static FrameLayout placeholder(Context context, int color) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(color);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(22);
        box.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }

    /** A small text button placed in a corner of the placeholder (close, skip). */
    public static TextView corner(FrameLayout box, String text) {
        TextView b = new TextView(box.getContext());
        b.setText(text);
        b.setTextColor(Color.BLACK);
        b.setBackgroundColor(Color.WHITE);
        b.setPadding(16, 4, 16, 4);
        box.addView(b, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return b;
    }

    /** The info of a placeholder ad: eCPM 2.5, revenue 0.0025, firm id 8 with a fresh transaction id. */
    public static ATAdInfo adInfo(String placementId) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("gdt_trans_id", UUID.randomUUID().toString());
        return new ATAdInfo(placementId, 2.5, 0.0025, 8, ext);
    }
}
