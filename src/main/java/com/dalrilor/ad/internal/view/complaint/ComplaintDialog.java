/*
 * Builds a complaint dialog entirely in code. The Builder makes a white vertical list with one
 * text row per reason plus a closing row. Each row dismisses the dialog and then tells the
 * optional callback which row was picked. Each listener reads the builder's callback field at
 * click time, so a callback set on the builder after create still applies, and a null callback
 * only dismisses.
 */
package com.dalrilor.ad.internal.view.complaint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 投诉弹窗：选择原因后回调，或关闭
 */
public class ComplaintDialog extends Dialog {
    /**
     * Rows appear in this order, and the tapped string itself is what onDialogItemClick receives.
     */
    private static final String[] REASONS = {"内容低俗", "虚假欺诈", "诱导点击", "其他"};

    /**
     * Private, so dialogs come only from Builder.create, which supplies the content view.
     */
    private ComplaintDialog(Context context) {
        super(context);
    }

    public interface DialogItemCallback {
        void onDialogItemClick(String reason);

        void onDialogCloseClick();
    }

    public static class Builder {
        private final Context context;
        private DialogItemCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogItemCallback(DialogItemCallback callback) {
            this.callback = callback;
            return this;
        }

        public ComplaintDialog create() {
            final ComplaintDialog dialog = new ComplaintDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (final String reason : REASONS) {
                list.addView(item(reason, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes first, so the dialog is already closing when the
                        // callback runs.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onDialogItemClick(reason);
                        }
                    }
                }));
            }
            // The close row is added last, below every reason, and reports through
            // onDialogCloseClick instead of passing a reason.
            list.addView(item("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onDialogCloseClick();
                    }
                }
            }));
            dialog.setContentView(list);
            return dialog;
        }

        private TextView item(String text, View.OnClickListener listener) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.BLACK);
            // Padding is in raw pixels, not dp, so rows take less physical space on dense screens.
            textView.setPadding(40, 30, 40, 30);
            textView.setOnClickListener(listener);
            return textView;
        }
    }
}
