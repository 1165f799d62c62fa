/*
 * Full-screen, non-cancellable announcement dialog that shows the text passed to setData and loads
 * a banner ad into its container when created. onCreate binds views and sizes the window to the
 * display. It then asks the AdUtils singleton to show the banner, keyed by the Activity found
 * behind the dialog's context, and records "gonggao" through SaveUtils.saveFirst each time the
 * dialog is created. The next button invokes the optional callback and then dismisses, back swaps
 * the web view for the text, and the close icon only dismisses.
 */
package com.w.jfbd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.w.jfbd.R;
import com.wd.topon.AdUtils;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.SaveUtils;

public class GonggaoDialog extends Dialog implements View.OnClickListener {
    ImageView tv_no;
    TextView tvNext;
    TextView tvBack;
    TextView tvText;
    WebView mWebview;
    FrameLayout bannerContainer;
    /**
     * tvText is bound in onCreate, so this must be called after the dialog is shown or tvText is
     * still null.
     */
    public void setData(String text) {
        tvText.setText(text);
    }

    public GonggaoDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_gonggao);
        tvText = findViewById(R.id.tv_text);
        tv_no = findViewById(R.id.tv_no);
        tvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        // The banner request needs bannerContainer, so it runs after findViewById has bound it.
        initOpen();
        SaveUtils.saveFirst(getContext(),"gonggao");
    }
    private void initOpen(){
        AdUtils.getInstance(scanForActivity(getContext())).setBannerShow(bannerContainer);
    }
    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null for a null context or for a chain that ends in a context that is neither a
     * wrapper nor an Activity.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }

    public void setNextText(String text,String text2) {
        tvNext.setText(text);
        // Empty or null text2 leaves the close icon with whatever visibility the layout gives it.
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
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onItemClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_back) {
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_no) {
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }
    /**
     * Returns the stored user only when both openId and unionId are non-empty; otherwise, or when
     * nothing is stored, returns null.
     */
    protected UserBean userinfo(){
        ListDataSave mDataSave = new ListDataSave(getContext());
        if (mDataSave.getDataList()!=null){
            UserBean bean = mDataSave.getDataList();
            if (!TextUtils.isEmpty(bean.getOpenId())&&!TextUtils.isEmpty(bean.getUnionId())){
                return bean;
            }
        }
        return null;
    }
}
