package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;
import com.meltara.speech.voicereadsdk.taskconfig.TaskDialogConfigAdapter;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * Task dialog of the task landing pages: the steps to the award and one action button. The button
 * closes the dialog and tells the positive and confirm listeners.
 */
public class TaskDialog2 extends Dialog {

    public final Activity activity;
    public AdReward adReward;
    public TopMarkFragment sessionHelper;
    public TaskDialogConfigAdapter configAdapter;
    public int requestTimeLength;
    public TaskDialogConfig config;
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnClickListener onConfirmListener;
    public TextView titleView;
    public TextView contentView;
    public TextView actionButton;

    public TaskDialog2(Activity activity, AdReward adReward) {
        super(activity);
        this.activity = activity;
        this.adReward = adReward;
    }

    public TaskDialog2(Activity activity, TopMarkFragment sessionHelper) {
        super(activity);
        this.activity = activity;
        this.sessionHelper = sessionHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_task);
        setCancelable(false);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        actionButton = findViewById(R.id.xlx_voice_tv_action);
        actionButton.setOnClickListener(v -> {
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            if (onConfirmListener != null) {
                onConfirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    public void applyConfig(TaskDialogConfig config) {
        this.config = config;
    }

    /** Shows the dialog at a step: step 0 offers the first step's button, later steps its jump button. */
    public void show(int step) {
        create();
        if (config != null) {
            titleView.setText(configAdapter.format(config.getTitle()));
            contentView.setText(config.getAwardProcess() == null ? "" : configAdapter.format(TextUtils.join("\n", config.getAwardProcess())));
            actionButton.setText(configAdapter.format(step == 0 ? config.getFirstStepButton() : config.getFirstStepJumpButton()));
        }
        show();
    }
}
