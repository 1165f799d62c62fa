/*
 * Renders one home-list row from a ShouyeBean2. ButterKnife binds the four child views right after
 * inflation. setData then picks a badge image from a number, sets the title and an optional tag,
 * and routes the end area's click to a callback with the bean's type.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.w.jfbd.bean.ShouyeBean2;
import com.wd.topon.ICallBack;

public class ShouyeListView2 extends LinearLayout {
    /**
     * Assigned by ShouyeListView2_ViewBinding when init calls ButterKnife.bind, so these are
     * usable once construction finishes.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_end)
    ConstraintLayout iv_end;
    @BindView(R.id.iv_tubiao)
    ImageView iv_tubiao;

    public ShouyeListView2(Context context) {
        super(context);
        init(context, null);
    }

    public ShouyeListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShouyeListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_shouye2, this);
        ButterKnife.bind(this, this);
    }

    public void setData(ShouyeBean2 bean2, int tubiao, ICallBack<String> callBack) {
        // Numbers pair up onto five images: 2 and 7 give image 2, 3 and 8 image 3, 4 and 9 image
        // 4, 5 and 10 image 5. Any other value, including 1 and 6, keeps image 1; for example,
        // tubiao 9 shows sy_baodi_4.
        int imgg = R.mipmap.sy_baodi_1;
        switch (tubiao) {
            case 2:
            case 7:
                imgg = R.mipmap.sy_baodi_2;
                break;
            case 3:
            case 8:
                imgg = R.mipmap.sy_baodi_3;
                break;
            case 4:
            case 9:
                imgg = R.mipmap.sy_baodi_4;
                break;
            case 5:
            case 10:
                imgg = R.mipmap.sy_baodi_5;
                break;
        }
        // The badge is a local resource loaded through Glide, with the grey shop icon shown on
        // failure.
        Glide.with(getContext()).load(imgg).error(R.mipmap.icon_shop_gary_500).into(iv_tubiao);

        iv_end.setOnClickListener(v -> callBack.onCallBack(bean2.getType()));
        tv_title.setText(bean2.getTitle());
        // A null or empty tag hides the tag view with GONE so it takes no space. A non-empty tag
        // makes it visible again, which matters when a row is bound a second time.
        if (!TextUtils.isEmpty(bean2.getTag())) {
            tv_tag.setText(bean2.getTag());
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
    }

    public void setBig() {

    }

}
