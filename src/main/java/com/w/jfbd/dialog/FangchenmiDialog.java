/*
 * Full-screen, non-cancellable notice dialog with a text view, a hidden web view and next, back
 * and close buttons. setData picks the shown text. When that text equals one of three XApplication
 * notice strings whose SaveUtils show flag is off, it fires the callback and dismisses at once
 * through goNext, and it also records that notice with SaveUtils.saveFirst. The next button runs
 * goNext, back switches from the web view to the text, and the close icon only dismisses. Views
 * are bound in onCreate, so setData and setNextText must run after the dialog is shown.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.wd.topon.utils.SaveUtils;

public class FangchenmiDialog extends Dialog implements View.OnClickListener {
    ImageView tv_no;
    TextView tvNext;
    TextView tvBack;
    TextView tvText;
    WebView mWebview;
    public FangchenmiDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_fangchenmi);
        tvText = findViewById(R.id.tv_text);
        tv_no = findViewById(R.id.tv_no);
        tvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Width and height come from the default display's pixel metrics, so the window covers
            // the full screen instead of wrapping its content.
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // With cancel disabled the back key cannot close it; within this class only goNext and the
        // close icon call dismiss.
        setCancelable(false);
    }

    public void setData(String text) {
        // The skip checks read the stored flags before saveFirst below writes, so they see state
        // left by earlier calls. Text must be non-null because equals is called on it.
        if(!SaveUtils.isJiliShow(getContext())&&text.equals(XApplication.meiri_red_bao_neirong)){
            goNext();
        }else if(!SaveUtils.isYueduShow(getContext())&&text.equals(XApplication.YUEDUNotice)){
            goNext();
        }else if(!SaveUtils.isSousuoShow(getContext())&&text.equals(XApplication.promptGameNotice)){
            goNext();
        }
        if(text.equals(XApplication.meiri_red_bao_neirong)){
            SaveUtils.saveFirst(getContext(),"jili");
        }else if(text.equals(XApplication.YUEDUNotice)){
            SaveUtils.saveFirst(getContext(),"yuedu");
        } else if(text.equals(XApplication.promptGameNotice)){
            SaveUtils.saveFirst(getContext(),"sousuo");
        }
        tvText.setText(text);
    }

    public void setNextText(String text,String text2) {
        tvNext.setText(text);
        // The close icon is only ever made visible here, never hidden, so a later call with empty
        // text2 leaves it showing.
        if(!TextUtils.isEmpty(text2)){
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            goNext();
        } else if (v.getId() == R.id.tv_back) {
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_no) {
            dismiss();
        }
    }

    /**
     * The callback runs first, then the dialog dismisses; with no listener set it just dismisses.
     */
    private void goNext() {
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemClick();
        }
        dismiss();
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
