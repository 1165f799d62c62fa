/*
 * Confirm dialog that exposes its title, message and two buttons as fields, for the caller to fill
 * in and wire up.
 */
package com.ixvovo.openadsdk.download.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cat.sdk.R;

/**
 * Two-button confirm dialog of the download page; name tells which dialog it is.
 */
public final class DownloadConfirmDialog extends Dialog {

    public final String name;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public DownloadConfirmDialog(Activity activity, String name) {
        super(activity);
        this.name = name;
        // The layout must be set before the lookups below, because findViewById searches the
        // content view and would otherwise return null.
        setContentView(R.layout.fanti_dialog_download_confirm);
        titleView = findViewById(R.id.fanti_dialog_title);
        messageView = findViewById(R.id.fanti_dialog_message);
        cancelButton = findViewById(R.id.fanti_dialog_cancel);
        confirmButton = findViewById(R.id.fanti_dialog_confirm);
    }
}
