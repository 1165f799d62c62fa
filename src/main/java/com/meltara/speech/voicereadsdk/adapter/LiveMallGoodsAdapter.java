/*
 * Binds each LiveVideoGood of a caller-supplied list to an inflated row showing its ad name, and
 * forwards a tap on the whole row to an optional OnItemClickListener. The adapter holds the
 * caller's list itself, so changes to that list need a notify call from the caller.
 */
package com.meltara.speech.voicereadsdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;

import java.util.List;

/**
 * Rows of a live room's goods (the goods list page and the H5 room's goods strip); a tap hands the
 * product to the listener.
 */
public class LiveMallGoodsAdapter extends RecyclerView.Adapter<LiveMallGoodsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(LiveVideoGood item);
    }

    public final List<LiveVideoGood> goodsList;
    /**
     * Read at tap time, so it may be set after binding; when null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public LiveMallGoodsAdapter(List<LiveVideoGood> goodsList) {
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_item_live_mall_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LiveVideoGood item = goodsList.get(position);
        holder.nameView.setText(item.getAdName());
        // Set again on every bind, so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than on every bind.
            nameView = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
        }
    }
}
