/*
 * A dialog that only shows a spinner and cannot be cancelled by the user, so whoever shows it must
 * dismiss it.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
