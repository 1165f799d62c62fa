// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): the full-screen placeholder that
// rewarded and interstitial shows put up, as a full-screen dialog over the showing activity (and over its dialogs).
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ATPlaceholderDialog {

    public interface Events {
        void onShow();

        void onClick();

        void onPlayEnd();

        void onClose();
    }

    /** Shows the placeholder; after `seconds` of "play" onPlayEnd fires and the close button works. */
    public static void show(Activity activity, int color, int seconds, Events events) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout box = ATStandIn.placeholder(activity, color);
        TextView close = ATStandIn.corner(box, seconds + "s");
        box.setOnClickListener(v -> events.onClick());
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        events.onShow();
        Runnable tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left > 0) {
                    close.setText(left-- + "s");
                    ATStandIn.postDelayed(this, 1000);
                    return;
                }
                events.onPlayEnd();
                close.setText("×");
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                    events.onClose();
                });
            }
        };
        tick.run();
    }
}
