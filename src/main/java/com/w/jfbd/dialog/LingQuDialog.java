/*
 * Full-screen claim dialog with a reward image and a close button. setData, called after show,
 * sets the image and stores a type. A tap on the image passes that type to the listener and
 * dismisses when Utils.isFastClick() returns true, and otherwise shows the "禁止连续点击" toast. It
 * never calls setCancelable, so it keeps the default cancel behaviour.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.w.jfbd.R;
import com.wd.topon.TToastNew;
import com.wd.topon.utils.Utils;

public class LingQuDialog extends Dialog implements View.OnClickListener {
    ImageView lingqu;
    public LingQuDialog(Context context) {
        super(context, R.style.dialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao);
        lingqu = findViewById(R.id.lingqu);
        lingqu.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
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

    }
    public ItemOnClickInterface itemOnClickInterface;

    /**
     * Keeps its default 0 until setData runs.
     */
    int type;
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        } else if(v.getId() == R.id.lingqu) {
            if(Utils.isFastClick()){
                // The listener must be set before this tap, since it is called without a null
                // check.
                itemOnClickInterface.onItemClick(type);
                dismiss();
            }else{
                TToastNew.show(getContext(),"禁止连续点击");
            }
        }
    }

    public void setData(int type) {
        // The drawable is always jl_xinren; only the stored type varies with the argument.
        lingqu.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.jl_xinren));
        this.type = type;
    }

    public interface ItemOnClickInterface {
        void onItemClick(int type);
    }
}
