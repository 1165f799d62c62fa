/*
 * Builds the quit dialog in code: a title picture, a title, content, a continue button and a
 * give-up button stacked in a white column. bind fills the texts from a quit config, with the
 * reward substituted into the title. Each button first closes the dialog and then tells its own
 * listener. The dialog cannot be cancelled, so one of the two buttons has to close it.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;

/**
 * Asks whether to give up the reward: a title picture, the texts of the quit config, and a give-up
 * and a continue button.
 */
public class QuitDialog extends Dialog {

    /**
     * Told after the give-up button has closed the dialog.
     */
    public View.OnClickListener confirmListener;
    /**
     * Told after the continue button has closed the dialog.
     */
    public View.OnClickListener cancelListener;
    public final ImageView rewardTitleView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView exitView;
    public final TextView continueView;

    public QuitDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels. For example, a density of 2 gives 32px of padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        rewardTitleView = new ImageView(context);
        titleView = new TextView(context);
        contentView = new TextView(context);
        exitView = new TextView(context);
        continueView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView.setTextColor(Color.DKGRAY);
        exitView.setTextColor(Color.GRAY);
        continueView.setTextColor(Color.parseColor("#EC9200"));
        exitView.setText("放弃奖励");
        continueView.setText("继续");
        layout.addView(rewardTitleView);
        layout.addView(titleView);
        layout.addView(contentView);
        // Continue is added above give-up.
        layout.addView(continueView);
        layout.addView(exitView);
        setContentView(layout);
        // Back and outside taps are ignored, so the choice goes through the buttons.
        setCancelable(false);
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        exitView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        continueView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
    }

    /** Fills the texts; "${rewardName}" in the title becomes the reward. */
    public void bind(GlobalQuitDialogConfig config, AdReward reward) {
        // A null config leaves the default button labels and empty texts unchanged.
        if (config == null) {
            return;
        }
        // Only the title takes the reward name. The content is parsed as HTML without
        // substitution.
        String title = config.getTitle() == null ? "" : config.getTitle().replace("${rewardName}", reward.getRewardInfo());
        titleView.setText(Html.fromHtml(title));
        contentView.setText(Html.fromHtml(config.getContent() == null ? "" : config.getContent()));
        // A missing button text keeps the built-in label rather than blanking the button.
        if (config.getExitButton() != null) {
            exitView.setText(config.getExitButton());
        }
        if (config.getContinueButton() != null) {
            continueView.setText(config.getContinueButton());
        }
    }
}
