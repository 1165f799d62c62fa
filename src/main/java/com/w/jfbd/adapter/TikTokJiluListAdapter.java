/*
 * Binds a list of DuanjuJiluBean.ListDTO records to RecyclerView rows that show a title and a
 * thumbnail loaded by Glide, and opens a player screen when a row is tapped. onBindViewHolder
 * saves each row's position in its holder, and the click listener, set once in the holder
 * constructor, uses that saved position to fetch the record. On a tap the record is copied into a
 * TiktokBean, because both player activities take one. The record's type then picks the screen: 1
 * opens PlayerActivity, 0 opens TikTok2Activity, and both also receive the record's getGuankan_num
 * and getGuankan_time values.
 */
package com.w.jfbd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.w.jfbd.activity.PlayerActivity;
import com.w.jfbd.activity.TikTok2Activity;
import com.w.jfbd.bean.DuanjuJiluBean;
import com.w.jfbd.bean.TiktokBean;

import java.util.List;

public class TikTokJiluListAdapter extends RecyclerView.Adapter<TikTokJiluListAdapter.TikTokListViewHolder> {

    /**
     * The holders' click listeners index into this list with mPosition. It may be null, and
     * getItemCount then reports zero rows.
     */
    public List<DuanjuJiluBean.ListDTO> data;

    public TikTokJiluListAdapter(List<DuanjuJiluBean.ListDTO>  data) {
        this.data = data;
    }

    @NonNull
    @Override
    public TikTokListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiktok_list, parent, false);
        return new TikTokListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TikTokListViewHolder holder, int position) {
        DuanjuJiluBean.ListDTO bean = data.get(position);
        holder.mTitle.setText(bean.getList_name());
        Glide.with(holder.mThumb.getContext()).load(bean.getList_image()).into(holder.mThumb);
        // The click listener was attached when the holder was created, so this saved value is the
        // only way it knows which record a recycled row now shows.
        holder.mPosition = position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * This class is non-static so the click listener can read the adapter's data list directly.
     */
    public class TikTokListViewHolder extends RecyclerView.ViewHolder {
        public ImageView mThumb;
        public TextView mTitle;
        public int mPosition;

        public TikTokListViewHolder(@NonNull View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.iv_thumb);
            mTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is copied field by field, and getDuanju_id becomes the bean's id.
                    TiktokBean bean = new TiktokBean();
                    bean.setId(data.get(mPosition).getDuanju_id());
                    bean.setClass_id(data.get(mPosition).getClass_id());
                    bean.setList_name(data.get(mPosition).getList_name());
                    bean.setList_image(data.get(mPosition).getList_image());
                    bean.setJieshao(data.get(mPosition).getJieshao());
                    bean.setCount_num(data.get(mPosition).getCount_num());
                    bean.setType(data.get(mPosition).getType());
                    bean.setList_mulu(data.get(mPosition).getList_mulu());
                    bean.setList_type(data.get(mPosition).getList_type());
                    // A type other than 0 or 1 makes the tap do nothing.
                    if (data.get(mPosition).getType() == 1) {
                        PlayerActivity.start(itemView.getContext(),bean ,data.get(mPosition).getGuankan_num(),data.get(mPosition).getGuankan_time());
                    } else if (data.get(mPosition).getType() == 0) {
                        TikTok2Activity.start(itemView.getContext(),bean,data.get(mPosition).getGuankan_num(),data.get(mPosition).getGuankan_time());
                    }
                }
            });
        }
    }
}
