/*
 * Shows records of extra income in a RecyclerView, one row per ZHBean.DataDTO with its title, coin
 * amount and creation time. The adapter reads the caller's list directly, so changes to that list
 * need a notify call before they appear.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.bean.ZHBean;

import java.util.List;

/**
 * 额外收益记录
 */
public class ZhAdapter extends RecyclerView.Adapter<ZhAdapter.BXViewHolder> {

    private List<ZHBean.DataDTO> list;
    private Context context;

    public ZhAdapter(List<ZHBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhjl, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        ZHBean.DataDTO item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        // The coin value is wrapped as text, so a coin of 20 shows "+20金币".
        holder.tv_price.setText("+" + item.getCoin() + "金币");
        holder.tv_time.setText(item.getCreate_time());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read with no check.
        return list.size();
    }

    /**
     * Looks up the three text views once, when the row is created, so binding only has to set
     * text.
     */
    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_price, tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
