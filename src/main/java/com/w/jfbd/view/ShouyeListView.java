/*
 * Renders one home-list row from a HomeListBean.DataDTO. init inflates the row layout into this
 * LinearLayout; setData then looks up the child views, fills title, number, tag and image, and
 * wires the end area's click to a callback. The view fields are null until setData has run, since
 * they are assigned only there.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.w.jfbd.bean.HomeListBean;
import com.wd.topon.ICallBack;

public class ShouyeListView extends LinearLayout {
    TextView tv_title;
    TextView tv_num;
    ConstraintLayout iv_end;
    ImageView iv_num;
    TextView tv_tag;

    public ShouyeListView(Context context) {
        super(context);
        init(context, null);
    }

    public ShouyeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShouyeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_shouye, this);
        // None of the fields are bound by this call; setData assigns them by id on every call
        // instead.
        ButterKnife.bind(this, this);

    }

    public void setData(HomeListBean.DataDTO shouyeBean, int num, ICallBack<String> callBack) {
        iv_end = findViewById(R.id.iv_end);
        tv_num = findViewById(R.id.tv_num);
        tv_tag = findViewById(R.id.tv_tag);
        iv_num = findViewById(R.id.iv_num);
        tv_title = findViewById(R.id.tv_title);

        tv_title.setText(shouyeBean.getName());
        // The number appears as plain decimal text; for example, 3 shows 3.
        tv_num.setText(num+"");
        iv_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click hands the bean's type to the caller's callback; calling setData again
                // replaces the listener along with the captured bean.
                callBack.onCallBack(shouyeBean.getType());
            }
        });

        tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));


        tv_tag.setText(shouyeBean.getTitle());
        // A fixed drawable is set first, then Glide loads the bean's image into the same view,
        // showing the grey shop icon if the load fails.
        iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.sy_num16));
        Glide.with(getContext()).load(shouyeBean.getImage()).error(R.mipmap.icon_shop_gary_500).into(iv_num);
    }


}
