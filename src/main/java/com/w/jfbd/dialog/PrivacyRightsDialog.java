/*
 * Shows a privacy prompt that cannot be cancelled, sized to four fifths of the screen width and
 * two thirds of its height, with the ysqx2 string in tvText. Accepting calls the registered
 * ItemOnClickInterface and dismisses; declining ends the process through System.exit. The back
 * button hides the web view and makes the text visible again.
 */
package com.w.jfbd.dialog;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

public class PrivacyRightsDialog extends Dialog implements View.OnClickListener {


    /**
     * Used only by the accept tap and not null-checked, so it must be set before that tap.
     */
    public PrivacyRightsDialog.ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(PrivacyRightsDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    WebView mWebview;
    TextView tvText;
    TextView tvBack;

    public PrivacyRightsDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @SuppressLint({"VisibleForTests", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_private_jxsh);
        tvText = findViewById(R.id.tv_text);
        TextView tvTextNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        TextView noTv = findViewById(R.id.tv_no);
        tvTextNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        noTv.setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();

            //计算窗口
            @SuppressLint({"datafk", "LocalSuppress"}) Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            display.getMetrics(dm);
            // Integer math multiplies before dividing, e.g. a 1080x2340 display gives an 864x1560
            // window.
            lp.width = dm.widthPixels * 4 / 5;
            lp.height = dm.heightPixels * 2 / 3;
            //位置居中
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        // The text comes from the resource first so the span below is built on that same string.
        tvText.setText(R.string.ysqx2);
        setCancelable(false);
        // toString keeps only the plain characters, so any styling in the resource string is
        // dropped before the span is added.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvText.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
        };


        // Marks characters 39 up to, but not including, 46 as a clickable span. The string must be
        // at least 46 characters long or setSpan throws.
        spannableString.setSpan(clickableSpan, 39, 46, SPAN_EXCLUSIVE_EXCLUSIVE);
        tvText.setText(spannableString);
        // The ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            itemOnClickInterface.onItemClick();
            dismiss();
        } else if (id == R.id.tv_back) {
            // Back swaps the web view for the text and hides itself.
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else if (id == R.id.tv_no) {
            // Declining the prompt terminates the whole process.
            System.exit(0);
            dismiss();
        }
    }


    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
