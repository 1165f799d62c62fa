package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;
import com.meltara.speech.voicereadsdk.presenter.PausedButtonState;
import com.meltara.speech.voicereadsdk.taskconfig.TaskDialogConfigAdapter;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Task dialog of the task landing pages: the steps to the award and one action button. The button
 * closes the dialog and tells the positive and confirm listeners.
 */
public class TaskDialog2 extends Dialog {

    public TaskDialogConfigAdapter configAdapter;
    public int requestTimeLength;
    public TaskDialogConfig config;
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnClickListener onConfirmListener;
    public TextView titleView;
    public TextView contentView;
    public TextView actionButton;
    /** Seconds of the experience still needed, the texts' ${duration}. */
    public int surplusSeconds;
    /** Button text while the download is paused. */
    public PausedButtonState pausedState;
    /** Told when the action button closes the dialog to go on with the task. */
    public DialogInterface.OnClickListener closeListener;
    /** Text of the action button while the app downloads; none keeps the step texts. */
    public DialogPresenter buttonPresenter;
    public String firstStepButton;
    public String firstStepJumpButton;
    /** Values put into the button texts, e.g. "${second}" of the experience still needed. */
    public final Map<String, String> templateData = new HashMap<>();
    public boolean showCloseButton = true;
    public boolean downloading;

    public TaskDialog2(Activity activity, AdReward adReward) {
        super(activity);
    }

    public TaskDialog2(Activity activity, TopMarkFragment sessionHelper) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_task);
        setCancelable(false);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        actionButton = findViewById(R.id.xlx_voice_tv_action);
        // A page that listens for the close gets a close button, unless it hides it.
        View closeView = findViewById(R.id.xlx_voice_iv_close);
        closeView.setVisibility(showCloseButton && closeListener != null ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(v -> {
            dismiss();
            closeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        });
        actionButton.setOnClickListener(v -> {
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            if (onConfirmListener != null) {
                onConfirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            if (closeListener != null) {
                closeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    public void applyConfig(TaskDialogConfig config) {
        this.config = config;
    }

    /** The action button offers the first step before the app is installed, the jump step after. */
    public void updateInstallState(boolean installed) {
        create();
        if (config != null) {
            actionButton.setText(formatButtonText(installed ? config.getFirstStepJumpButton() : config.getFirstStepButton(), templateData));
        }
    }

    /** Shows the dialog at a step: step 0 offers the first step's button, later steps its jump button. */
    public void show(int step) {
        create();
        templateData.put("${duration}", String.valueOf(surplusSeconds));
        if (config != null) {
            titleView.setText(formatButtonText(config.getTitle(), templateData));
            contentView.setText(config.getAwardProcess() == null ? "" : formatButtonText(TextUtils.join("<br/>", config.getAwardProcess()), templateData));
            actionButton.setText(formatButtonText(step == 0 ? config.getFirstStepButton() : config.getFirstStepJumpButton(), templateData));
        }
        show();
    }

    public CharSequence formatButtonText(String text, Map<String, String> data) {
        String result = text == null ? "" : text;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return Html.fromHtml(configAdapter == null ? result : configAdapter.format(result));
    }

    /** Redraws the action button: the presenter's download text, or the first step's text. */
    public void refreshButton(boolean downloading) {
        create();
        String text = buttonPresenter != null && downloading ? buttonPresenter.getButtonText(firstStepJumpButton) : firstStepButton;
        actionButton.setText(formatButtonText(text, templateData));
    }

    /** Redraws the award steps from the config, e.g. after a step was taken out of it. */
    public void refreshTasks() {
        create();
        if (config != null && config.getAwardProcess() != null) {
            contentView.setText(formatButtonText(TextUtils.join("<br/>", config.getAwardProcess()), templateData));
        }
    }

    public void refresh() {
        refreshTasks();
        refreshButton(downloading);
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /** Shows what the experience check asks for: its seconds still needed go into the texts. */
    public void bindTask(ExperienceCheckResult result, TaskDialogConfig config) {
        if (result != null) {
            templateData.put("${second}", String.valueOf(result.getNeedSecond()));
        }
        this.config = config;
        firstStepButton = config.getFirstStepButton();
        firstStepJumpButton = config.getFirstStepJumpButton();
        refresh();
    }
}
