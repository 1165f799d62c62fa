/*
 * Renders labels from getTitle_jishu(). The item at the position given to the constructor is
 * highlighted with a different background and white text. Each view holder records the position it
 * was last bound to and reports it to the OnItemClick callback when tapped. The highlighted
 * position can't change after construction, and the count is zero when data is null.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.bean.TiktokItemBean;

import java.util.List;

public class JishuListAdapter extends RecyclerView.Adapter<JishuListAdapter.TikTokListViewHolder> {


    public interface OnItemClick {
        void onItemClick(int position);
    }
    /**
     * Public and held by reference, so outside changes affect the rows after the next notify.
     */
    public List<TiktokItemBean> data;
    private OnItemClick mOnItemClick;
    private int mPos;
    private Context mContext;

    public JishuListAdapter(Context context, List<TiktokItemBean> data, int pos, OnItemClick onItemClick) {
        this.data = data;
        mOnItemClick = onItemClick;
        mPos = pos;
        mContext = context;
    }

    @Override
    public TikTokListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jishu, parent, false);
        return new TikTokListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TikTokListViewHolder holder, int position) {
        TiktokItemBean itemBean = data.get(position);
        holder.tv_jishu.setText(itemBean.getTitle_jishu());
        // Both branches set the background and the text colour, so recycled holders lose a
        // highlight left from an earlier position.
        if (mPos == position) {
            holder.tv_jishu.setBackground(ContextCompat.getDrawable( mContext, R.drawable.bg_f5f752_10dp));
            holder.tv_jishu.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }else {
            holder.tv_jishu.setBackground(ContextCompat.getDrawable( mContext, R.drawable.bg_ebe7d7_10dp));
            holder.tv_jishu.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }

        // Stored on every bind because the click listener is created only once per holder and must
        // report the row the holder currently shows.
        holder.mPosition = position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class TikTokListViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jishu;
        public int mPosition;


        public TikTokListViewHolder(View itemView) {
            super(itemView);
            tv_jishu = itemView.findViewById(R.id.tv_jishu);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the stored bind position, e.g. a holder rebound from row 2 to row 7
                    // reports 7.
                    mOnItemClick.onItemClick(mPosition);
                }
            });

        }

    }
}
