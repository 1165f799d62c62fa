/*
 * Supplies ViewPager pages for a list of DuanJuHomeBean.ListDTO videos and reuses page views
 * through a pool. instantiateItem takes a pooled view or inflates a new one, registers a preload
 * task for the item's URL with PreloadManager, fills in the images and titles, and wires callbacks
 * to the OnItemClick given at construction. destroyItem reverses this: it removes the view,
 * removes the preload task and puts the view back in the pool. Each page's ViewHolder is stored in
 * its root view's tag, which is how a pooled view gets its holder back.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.w.jfbd.bean.DuanJuHomeBean;
import com.w.jfbd.cache.PreloadManager;
import com.w.jfbd.view.TikTokView;

import java.util.ArrayList;
import java.util.List;

public class TiktokHomeAdapter extends PagerAdapter {
    private List<DuanJuHomeBean.ListDTO> mVideoBeans;
    // 复用池
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Receives taps on a page's bottom bar and time reports from each page's TikTokView. It must
     * be non-null, because both callbacks call it without a check.
     */
    private OnItemClick mOnItemClick;

    public TiktokHomeAdapter(List<DuanJuHomeBean.ListDTO> mVideoBeans, OnItemClick onItemClick) {
        this.mVideoBeans = mVideoBeans;
        this.mOnItemClick=onItemClick;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 1.初始化需要显示View的布局
        Context mContext = container.getContext();
        // 2.复用convertView
        View convertView = null;
        // The first pooled view is taken. The pool only holds views that went through this method
        // and destroyItem, so each one already carries a ViewHolder tag.
        if (mViewPool.size() > 0) {
            convertView = mViewPool.get(0);
            mViewPool.remove(0);
        }

        // 3.ViewHolder复用逻辑
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_tok, container, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            // The tag was set by the ViewHolder constructor, so a pooled view needs no second
            // round of findViewById calls.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalViewHolder = viewHolder;
        DuanJuHomeBean.ListDTO videoBean = mVideoBeans.get(position);
        // 4.预加载提前缓存
        PreloadManager.getInstance(mContext).addPreloadTask(videoBean.getUrl(), position);
        // 5.数据填充渲染
        Glide.with(mContext).load(videoBean.getList_image()).placeholder(android.R.color.white).into(finalViewHolder.mThumb);
        // The same image goes into both the TikTokView thumbnail and the separate iv_img view, and
        // each shows white until Glide finishes loading.
        Glide.with(mContext).load(videoBean.getList_image()).placeholder(android.R.color.white).into(finalViewHolder.iv_img);
        finalViewHolder.mTitle.setText(videoBean.getList_name()+" >");
        // With a count of 30 this reads 点击观看完整短剧.全30集.
        finalViewHolder.mTitle2.setText("点击观看完整短剧.全"+videoBean.getCount_num()+"集");
        // A new listener replaces whatever a recycled view had and captures this page's position
        // and bean. Only an item of type 0 forwards the tap.
        finalViewHolder.cl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoBean.getType()==0){
                    mOnItemClick.onItemClick(position);
                }
            }
        });
        // 将位置存储在ViewHolder中
        finalViewHolder.mPosition = position;

        // 6.TikTokView设置回调
        finalViewHolder.mTikTokView.setItemClickCallback(new TikTokView.OnItemClick() {
            @Override
            public void onItemClick() {
            }

            // Forwards the TikTokView's time and position to the adapter's callback and adds a
            // fixed third argument of 1.
            @Override
            public void onItemTime(int time,int mPositions) {
                mOnItemClick.onItemTime(time,mPositions,1);
            }
        });
        // 7.将加载好的View添加到容器中
        container.addView(convertView);
        // The returned view is also the key that isViewFromObject compares against.
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 1.从容器中移除View
        final View view = (View) object;
        container.removeView(view);
        // 2.移除预加载任务
        DuanJuHomeBean.ListDTO videoBean = mVideoBeans.get(position);
        // The bean is looked up by position again to get its URL, so the list must still hold that
        // item at that index when the pager destroys the page.
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getUrl());
        // 3.放回复用池
        mViewPool.add(view);
    }
    /**
     * This adapter calls only onItemClick, for a bottom-bar tap on a type-0 item, and onItemTime,
     * for TikTokView time reports, which it sends with a type of 1.
     */
    public interface OnItemClick {
        void onItemClick( int position);
        void onItemStop(int position);
        void onItemTime(int time,int position,int tpye);
    }
    /**
     * Holds one page's views. It is created once per inflated page and attached to the root view
     * as that view's tag.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public ImageView iv_img;
        public TextView mTitle;
        public TextView mTitle2;
        public ConstraintLayout cl_bottom;
        public FrameLayout mPlayerContainer;
        public int mPosition; // 存储当前项位置

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mTitle = itemView.findViewById(R.id.tv_title);
            cl_bottom = itemView.findViewById(R.id.cl_bottom);
            mTitle2 = itemView.findViewById(R.id.tv_title2);
            iv_img   = itemView.findViewById(R.id.iv_img);
            // The thumbnail is found inside the TikTokView rather than across the whole page.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }
}
