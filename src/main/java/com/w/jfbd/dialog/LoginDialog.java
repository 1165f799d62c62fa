/*
 * Shows a full-screen login dialog that cannot be cancelled, with a confirm button that follows
 * one of two paths chosen by XApplication.isQudao. When isQudao is 2, the text typed into
 * evaluate_info is saved through ListDataSave, and the dialog then closes. Otherwise, location and
 * phone-state permissions are requested, and the agreement checkbox must also be ticked. Each
 * successful path calls the registered ItemOnClickInterface and then dismisses. onClick relies on
 * the views that onCreate looked up, so it only works after the dialog has been created.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.wd.topon.TToastNew;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.ListDataSave;

public class LoginDialog extends Dialog implements View.OnClickListener {
    /**
     * Fired only after a successful confirm. It is not null-checked, so setItemOnClickInterface
     * must be called before the user can tap confirm.
     */
    public LoginDialog.ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(LoginDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    ImageView logo;
    CheckBox cbxy;
    WebView mWebview;
    TextView tvBack;
    EditText evaluate_info;
    LinearLayout ll_qudao;

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @SuppressLint({"VisibleForTests", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_login);
        TextView tvText = findViewById(R.id.tv_next);
        logo = findViewById(R.id.logo);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        cbxy = findViewById(R.id.cb_xy);
        ll_qudao = findViewById(R.id.ll_qudao);
        // ll_qudao keeps the visibility the layout gives it unless isQudao is 2. Nothing in this
        // class hides it again.
        if (XApplication.isQudao == 2) {
            ll_qudao.setVisibility(View.VISIBLE);
        }
        evaluate_info = findViewById(R.id.evaluate_info);
        TextView noTv = findViewById(R.id.tv_no);
        tvText.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        findViewById(R.id.tv_yhxy).setOnClickListener(this);
        findViewById(R.id.tv_ysxy).setOnClickListener(this);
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
            // The window takes the display's full pixel size, e.g. metrics of 1080x2340 give a
            // 1080x2340 window.
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            //位置居中
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        // The back key and outside taps do not close it; only tv_next, tv_no or calling code can.
        setCancelable(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            if (XApplication.isQudao == 2) {
                // Only zero-length input is rejected, so text made only of spaces is accepted and
                // saved.
                if (!TextUtils.isEmpty(evaluate_info.getText().toString())) {
                    ListDataSave dataSave = new ListDataSave(getContext());
                    UserBean bean = new UserBean();
                    // The same text is stored through both setters, so whichever of the two id
                    // fields a reader uses holds the entered value.
                    bean.setUnionId(evaluate_info.getText().toString());
                    bean.setUnion_id(evaluate_info.getText().toString());
                    dataSave.setDataList(bean);
                    // The callback runs before dismiss, so the listener sees the dialog still
                    // showing.
                    itemOnClickInterface.onItemClick();
                    dismiss();
                } else {
                    TToastNew.show("请输入会员号码");
                }
            } else {
                // The checkbox is read inside the permission callback, so its state when the
                // result arrives decides the outcome, not its state at tap time.
                PermissionHandler.getInstance(getContext()).getLosctaionPermission("需要访问您的位置信息与电话权限，不开启将无法使用该服务", new PermissionHandler.OnPermissionCallBack() {
                    @Override
                    public void getPermissionCallBack(boolean isAllShouQuan) {
                        if (isAllShouQuan) {
                            // Permissions granted but agreement unticked: a toast asks the user to
                            // accept, and the dialog stays open.
                            if (cbxy.isChecked()) {
                                itemOnClickInterface.onItemClick();
                                dismiss();
                            } else {
                                TToastNew.show("请阅读并同意协议");
                            }
                        } else {
                            // If the callback reports not all permissions granted, the dialog
                            // stays open with a toast pointing to system settings.
                            TToastNew.show("您拒绝了权限,请到设置中打开权限或卸载重新安装允许权限");
                        }
                    }
                }, XPermissions.needPermissionsLocationAndState);
            }
        } else if (id == R.id.tv_back) {
            // Hides the web view and the back button together.
            mWebview.setVisibility(View.GONE);
            tvBack.setVisibility(View.GONE);
        } else if (id == R.id.tv_no) {
            this.dismiss();
        }
    }


    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
