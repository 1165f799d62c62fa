/*
 * Renders one row per record in the supplied list, showing the equity amount exchanged, the
 * operation time and the coins gained, each after a text label. The adapter reads the caller's
 * list directly, so the owner must make a notify call before changes to that list appear.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.bean.GqBean;

import java.util.List;

public class GqListAdapter extends RecyclerView.Adapter<GqListAdapter.BXViewHolder> {

    private List<GqBean.InfoDTO> list;
    private Context context;

    public GqListAdapter(List<GqBean.InfoDTO> list, Context context) {
        // Kept by reference, not copied; getItemCount assumes the list is non-null.
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_guquanlist, parent, false);
        return new BXViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        GqBean.InfoDTO item = list.get(position);
        // Each value is appended to its label by string concatenation, so a null getter result
        // shows as the text "null".
        holder.tv_price.setText("兑换股权:"+item.getBalance());
        holder.tv_time.setText("操作时间:"+item.getCreate_time());
        holder.tv_bz.setText("获得金币:"+item.getAdd_balance());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bz, tv_price, tv_status, tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_bz = itemView.findViewById(R.id.tv_bz);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }
}
