/*
 * Renders reward rows in a RecyclerView from FyBean.DataDTO records. Each row shows the sum of the
 * getLaxin and getYongjin amounts, each of those two parts on its own, and the record's
 * getCount_date text. Both amounts arrive as strings; they are parsed with Double.parseDouble,
 * added through DoubleUtil.add and formatted by doubleTransitionString.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.bean.FyBean;
import com.wd.topon.utils.DoubleUtil;

import java.text.NumberFormat;
import java.util.List;

public class TjAdapter extends RecyclerView.Adapter<TjAdapter.BXViewHolder> {
    private Context context;
    private List<FyBean.DataDTO> list;

    public TjAdapter(List<FyBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tjlb, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BXViewHolder holder, final int position) {
        FyBean.DataDTO bean = list.get(position);
        // Parsing throws NumberFormatException for non-numeric text and NullPointerException for
        // null, so both fields must hold plain numbers. For example, "1.5" and "2.25" give a total
        // shown as +3.75.
        String fill = doubleTransitionString(DoubleUtil.add(Double.parseDouble(bean.getLaxin()), Double.parseDouble(bean.getYongjin())), 10);
        holder.tv_price.setText("+" + fill);
        holder.tv_time.setText(bean.getCount_date());
        holder.tv_id.setText("拉新奖励+"+bean.getLaxin());
        holder.tv_type.setText("佣金奖励+"+bean.getYongjin());
    }

    /**
     * Formats v with the default locale's NumberFormat, without grouping separators and with at
     * most i fraction digits. 1234.5 becomes "1234.5" and 2.0 becomes "2", and the decimal
     * separator follows the locale.
     */
    public static String doubleTransitionString(double v, int i) {
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        instance.setMaximumFractionDigits(i);
        return instance.format(v);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_time;
        TextView tv_id;
        TextView tv_type;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);


        }
    }
}
