/*
 * Shows a single text input dialog; confirming a non-blank value passes the trimmed text to the
 * registered listener and closes the dialog, while blank input only shows emptyHint. Subclasses
 * supply their own layout and hint through the protected constructor, and that layout must contain
 * et_text, tv_next and tv_no.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.w.jfbd.R;
import com.wd.topon.TToastNew;

/**
 * 填写师傅邀请码
 */
public class ShowYqmDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when it is null, confirming still closes the dialog but the input is dropped.
     */
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Null until onCreate runs, which happens on the first show().
     */
    EditText et_text;
    private final int layoutId;
    private final String emptyHint;

    public ShowYqmDialog(@NonNull Context context) {
        this(context, R.layout.dl_yqm, "请输入邀请码");
    }

    /**
     * The layout id is kept and applied in onCreate, so the view ids in that layout decide what
     * onClick can find.
     */
    protected ShowYqmDialog(@NonNull Context context, int layoutId, String emptyHint) {
        super(context, R.style.dialog);
        this.layoutId = layoutId;
        this.emptyHint = emptyHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        et_text = findViewById(R.id.et_text);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Input is trimmed before the check, so whitespace alone counts as empty and keeps the
            // dialog open.
            if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                TToastNew.show(getContext(), emptyHint);
                return;
            }
            if (itemOnClickInterface != null) {
                // The trimmed text is passed on, so leading and trailing spaces never reach the
                // listener.
                itemOnClickInterface.onYqmItemClick(et_text.getText().toString().trim());
            }
            // Closes after any non-blank confirm, whether or not a listener is registered.
            dismiss();
        } else if (v.getId() == R.id.tv_no) {
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onYqmItemClick(String data);
    }
}
