/*
 * Renders recharge order records: coins deducted, time, user id, account number, order number, an
 * optional failure reason, a status label and a bill type label. Status and type arrive as
 * integers and are mapped to fixed labels during binding. The list is read by reference from the
 * caller.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.w.jfbd.R;
import com.w.jfbd.bean.HuafeiBean;
import com.wd.topon.utils.Utils;

import java.util.List;

public class HuafeiAdapter extends RecyclerView.Adapter<HuafeiAdapter.BXViewHolder> {

    private List<HuafeiBean.DataDTO.ListDTO> list;
    private Context context;

    public HuafeiAdapter(List<HuafeiBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hfcz, parent, false);
        return new BXViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        HuafeiBean.DataDTO.ListDTO item = list.get(position);
        // The price is formatted by Utils.numWw2 and given a leading minus sign to show it as a
        // deduction.
        holder.tv_price.setText("-"+ Utils.numWw2(item.getPrice())+"金币");
        holder.tv_time.setText(item.getCreated_at());
        holder.tv_id.setText("ID:"+item.getUser_id());
        holder.tv_hm.setText("充值号:"+item.getUser_number());
        holder.tv_ddh.setText("订单号:"+item.getOrder_no());
        // The reason row is hidden when the message is null or empty and shown otherwise. Both
        // branches set visibility, so a recycled row doesn't keep an earlier row's reason.
        if (!TextUtils.isEmpty(item.getMessage())){
            holder.tv_yuanyin.setText("失败原因:"+item.getMessage());
            holder.tv_yuanyin.setVisibility(View.VISIBLE);
        }else {
            holder.tv_yuanyin.setVisibility(View.GONE);
        }
        // Status 0 means placed, 1 success, 2 failure and 3 under review. Any other value leaves
        // tv_type as it was, so a recycled view keeps its previous label.
        if (item.getC_status() == 0){
            holder.tv_type.setText("下单");
        }else if (item.getC_status() == 1){
            holder.tv_type.setText("成功");
        }else if (item.getC_status() == 2){
            holder.tv_type.setText("失败");
        }else if (item.getC_status() == 3){
            holder.tv_type.setText("审核中");
        }

        // Type 1 is phone credit and type 2 is electricity. Every other value, including 0, falls
        // through to gas.
        if (item.getC_type() == 1){
            holder.tv_czlx.setText("话费");
        }else if (item.getC_type() == 2){
            holder.tv_czlx.setText("电费");
        }else {
            holder.tv_czlx.setText("燃气费");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price,tv_time,tv_id,tv_type,tv_hm,tv_czlx,tv_ddh,tv_yuanyin;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_hm = itemView.findViewById(R.id.tv_hm);
            tv_czlx = itemView.findViewById(R.id.tv_czlx);
            tv_ddh = itemView.findViewById(R.id.tv_ddh);
            tv_yuanyin = itemView.findViewById(R.id.tv_yuanyin);
        }
    }
}
