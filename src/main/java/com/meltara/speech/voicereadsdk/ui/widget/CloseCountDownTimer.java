/*
 * Drives the countdown on a CountDownCloseImg. Each tick writes the remaining seconds and a suffix
 * into its two text views, or blanks both when showCountdown is false. On finish it sets keepFlag,
 * either hides the texts or calls showClose, notifies the optional listener, and clears the view's
 * countDownTimer field.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CloseCountDownTimer extends CountDownTimer {

    /**
     * 父布局
     */
    public final CountDownCloseImg closeImg;
    /**
     * 是否展示数字倒计时
     */
    public final boolean showCountdown;
    /**
     * 数字后面显示的文案
     */
    public final String countdownSuffix;
    /**
     * When true, finishing only hides the number and suffix views; when false, finishing calls
     * showClose instead.
     */
    public final boolean hideOnFinish;

    public CloseCountDownTimer(CountDownCloseImg view, long millisInFuture, long countDownInterval, boolean showCountdown, String countdownSuffix, boolean hideOnFinish) {
        super(millisInFuture, countDownInterval);
        closeImg = view;
        this.showCountdown = showCountdown;
        this.countdownSuffix = countdownSuffix;
        this.hideOnFinish = hideOnFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (showCountdown) {
            // Rounds to the nearest second, so 4,400 ms shows 4 and 4,600 ms shows 5.
            closeImg.timeText.setText(String.valueOf((int) Math.round((float)millisUntilFinished / 1000)));
            closeImg.timeUnitText.setText(countdownSuffix);
        } else {
            closeImg.timeText.setText("");
            closeImg.timeUnitText.setText("");
        }
    }

    @Override
    public void onFinish() {
        closeImg.keepFlag = true;
        if (hideOnFinish) {
            closeImg.timeText.setVisibility(View.INVISIBLE);
            closeImg.timeUnitText.setVisibility(View.INVISIBLE);
        } else {
            closeImg.showClose();
        }
        if (closeImg.countDownListener != null) {
            closeImg.countDownListener.onCountDownFinish();
        }
        closeImg.countDownTimer = null;
    }
}
