/*
 * Shows a bottom sheet two thirds of the screen high, listing TiktokItemBean items in a
 * three-column grid through JishuListAdapter. Each setData call builds a new layout manager and
 * adapter, scrolls to the current position and gives the adapter a click handler. Picking a
 * different item reports its index through ItemOnClickInterface, and any pick dismisses the
 * dialog.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.adapter.JishuListAdapter;
import com.w.jfbd.bean.TiktokItemBean;

import java.util.List;

public class ShowJishuDialog extends Dialog implements View.OnClickListener {
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public ShowJishuDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Null until onCreate runs, so setData must come after the dialog is shown.
     */
    public RecyclerView mRecyclerView;
    public JishuListAdapter mAdapter;
    public List<TiktokItemBean> tiktokBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_jishu_show);
        findViewById(R.id.tv_no).setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();

            //计算窗口
            @SuppressLint({"datafk", "LocalSuppress"}) Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            display.getMetrics(dm);
            lp.width = dm.widthPixels;
            // E.g. a display 2340 px high gives a 1560 px sheet across the full width.
            lp.height = dm.heightPixels * 2 / 3;
            //位置在底部
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        mRecyclerView = findViewById(R.id.rv);
    }

    /**
     * The list is kept by reference, and positions marks the current item for the adapter and the
     * scroll.
     */
    public void setData(List<TiktokItemBean> tiktokBeanList, int positions) {
        this.tiktokBeanList = tiktokBeanList;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        mAdapter = new JishuListAdapter(getContext(), this.tiktokBeanList, positions, new JishuListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Tapping the item that is already current skips the callback but still dismisses.
                if (positions != pos)
                    itemOnClickInterface.onYqmItemClick(pos);
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Scrolls with animation so the current item is in view when the sheet opens.
        mRecyclerView.smoothScrollToPosition(positions);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onYqmItemClick(Integer pos);
    }
}
