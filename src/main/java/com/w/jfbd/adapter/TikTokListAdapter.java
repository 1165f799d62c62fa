/*
 * Shows a list of TiktokBean items as RecyclerView rows with a title and a thumbnail loaded by
 * Glide, and opens a player when a row is tapped. Each bind saves the row's position in its
 * holder. The holder's click listener, set once when the holder is created, uses that position to
 * fetch the bean. A type of 1 opens PlayerActivity, 0 opens TikTok2Activity, and any other type
 * does nothing.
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
import com.w.jfbd.bean.TiktokBean;

import java.util.List;

public class TikTokListAdapter extends RecyclerView.Adapter<TikTokListAdapter.TikTokListViewHolder> {

    /**
     * Read both by binding and by the holders' click listeners, so a replaced list must be
     * followed by a refresh before the next tap.
     */
    public List<TiktokBean> data;

    public TikTokListAdapter(List<TiktokBean> data) {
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
        TiktokBean bean = data.get(position);
        holder.mTitle.setText(bean.getList_name());
        Glide.with(holder.mThumb.getContext()).load(bean.getList_image()).into(holder.mThumb);
        // The click listener was bound once in the constructor, so it reads the row's position
        // from this field instead of taking it as a parameter.
        holder.mPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return data == null ? 0 : data.size();
    }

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
                    if (data.get(mPosition).getType() == 1) {
                        // The bean is passed unchanged, and the two trailing arguments are fixed
                        // at 0 and 0L, whereas the record list passes stored values in these
                        // places.
                        PlayerActivity.start(itemView.getContext(),data.get(mPosition) ,0,0L);
                    } else if (data.get(mPosition).getType() == 0) {
                        TikTok2Activity.start(itemView.getContext(),data.get(mPosition) ,0,0L);
                    }
                }
            });
        }
    }
}
