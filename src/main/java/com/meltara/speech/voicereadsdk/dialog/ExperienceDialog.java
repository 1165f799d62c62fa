/*
 * Shows the experience-task dialog, whose texts are filled from a config by replacing ${second}
 * and ${rewardName}. init stores the config, the reward and the seconds, then draws the texts.
 * startCountdown ticks the remaining seconds down once a second on the main thread. bindResult
 * overwrites the remaining seconds with the server's figure. Every change redraws through
 * bindTexts, and dismiss cancels any pending tick.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ExperienceDialogConfig;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;

/**
 * Dialog of the experience task around download and install: how many seconds of the app are still
 * to be tried for the reward, counting down once a second, and one button.
 */
public class ExperienceDialog extends Dialog {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView buttonView;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread where the text views are
     * updated.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DialogPresenter presenter;
    public DialogInterface.OnClickListener buttonClickListener;
    public ExperienceDialogConfig config;
    public AdReward adReward;
    /**
     * Seconds of the whole task, shown while the remaining seconds are negative.
     */
    public int taskNeedSeconds;
    /** Seconds still to be tried. */
    public int surplusSeconds;

    /**
     * Each tick removes one second, redraws and schedules the next one. With 3 seconds left, the
     * texts show 2, 1 and then 0 after three ticks, and the fourth tick stops the chain.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // A hidden dialog or an exhausted count ends the chain without scheduling another
            // tick.
            if (!isShowing() || surplusSeconds <= 0) {
                return;
            }
            surplusSeconds--;
            bindTexts();
            handler.postDelayed(this, 1000L);
        }
    };

    public ExperienceDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(activity);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(40, 40, 40, 0);
        layout.addView(titleView);
        contentView = new TextView(activity);
        contentView.setTextColor(0xFF666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(40, 20, 40, 40);
        layout.addView(contentView);
        buttonView = new TextView(activity);
        buttonView.setTextColor(0xFFFFFFFF);
        buttonView.setBackgroundColor(0xFFFF3058);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(20, 20, 20, 20);
        // The button only forwards the click as BUTTON_POSITIVE. It does not close the dialog,
        // which is left to the listener.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(ExperienceDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        layout.addView(buttonView);
        setContentView(layout);
    }

    public void init(ExperienceDialogConfig config, AdReward adReward, int taskNeedSeconds, int surplusNeedSeconds) {
        // A missing config is replaced by a default one, so bindTexts can call its getters without
        // null checks.
        this.config = config == null ? new ExperienceDialogConfig() : config;
        this.adReward = adReward;
        this.taskNeedSeconds = taskNeedSeconds;
        // A negative value makes bindTexts show the whole task's seconds instead.
        this.surplusSeconds = surplusNeedSeconds;
        bindTexts();
    }

    /** Texts with ${second} (seconds still to be tried, the whole task before any) and ${rewardName}. */
    public void bindTexts() {
        // For example, remaining -1 and task 30 shows 30, while remaining 12 shows 12.
        String second = String.valueOf(surplusSeconds >= 0 ? surplusSeconds : taskNeedSeconds);
        titleView.setText(format(config.getTitle(), second));
        contentView.setText(format(config.getContent(), second));
        // With a presenter, the button shows the presenter's text for the raw config button, and
        // no placeholders are replaced in it.
        buttonView.setText(presenter == null ? format(config.getButton(), second) : presenter.getButtonText(config.getButton()));
    }

    public CharSequence format(String text, String second) {
        // Placeholders are replaced before the HTML is parsed, so the substituted values can carry
        // markup too. A null text becomes empty.
        return Html.fromHtml((text == null ? "" : text).replace("${second}", second)
                .replace("${rewardName}", adReward.getRewardInfo()));
    }

    public void startCountdown() {
        // Removing any pending tick first keeps repeated starts from running two chains that would
        // count twice as fast.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000L);
    }

    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * One flag controls both the back key and taps outside the dialog.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    /** The server's check of the experience: the seconds it still needs. */
    public void bindResult(ExperienceCheckResult result) {
        // A null result keeps the current remaining seconds but still redraws.
        if (result != null) {
            surplusSeconds = result.getNeedSecond();
        }
        bindTexts();
    }

    @Override
    public void dismiss() {
        // Without this, a posted tick would stay queued on the handler after the dialog is gone.
        stopCountdown();
        super.dismiss();
    }
}
