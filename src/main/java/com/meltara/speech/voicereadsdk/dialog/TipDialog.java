/*
 * Builds a message dialog in code with a single confirm button. The user can confirm by tapping,
 * or showCountdown can show the seconds on the button and confirm by itself when they run out.
 * Either way, confirm clears every pending callback, closes the dialog and then tells the listener
 * with BUTTON_POSITIVE.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button; with a count-down the button confirms by itself when it runs out.
 */
public class TipDialog extends Dialog {

    public final TextView messageView;
    public final TextView confirmView;
    public DialogInterface.OnClickListener onClickListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds still to show on the button. It is read and lowered only on the main thread by the
     * tick.
     */
    public int countdown;

    public TipDialog(Activity activity) {
        super(activity);
        // The back key and outside taps do nothing, so the dialog closes only through confirm.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        messageView = new TextView(activity);
        messageView.setTextColor(0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(40, 40, 40, 40);
        layout.addView(messageView);
        confirmView = new TextView(activity);
        confirmView.setTextColor(0xFFFFFFFF);
        confirmView.setBackgroundColor(0xFFFF3058);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(20, 20, 20, 20);
        confirmView.setText("去领奖");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        layout.addView(confirmView);
        setContentView(layout);
    }

    public void showCountdown(int seconds) {
        countdown = seconds;
        // The first tick is posted with no delay, so the number appears at once. With 3 seconds
        // the button shows 3s, 2s and 1s, and confirms about 3 seconds after the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the dialog is no longer showing, the chain ends quietly without confirming.
                if (!isShowing()) {
                    return;
                }
                // A count of 0 or less confirms on the first tick.
                if (countdown <= 0) {
                    confirm();
                    return;
                }
                confirmView.setText("去领奖(" + countdown + "s)");
                countdown--;
                handler.postDelayed(this, 1000L);
            }
        });
    }

    public void confirm() {
        // Removing every callback stops a running countdown, so a tap during it cannot lead to a
        // second confirm.
        handler.removeCallbacksAndMessages(null);
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
