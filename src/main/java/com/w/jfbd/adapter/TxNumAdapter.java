/*
 * Backs an AdapterView grid of TxlistBean.DataDTO options. Each cell shows three text values and a
 * background chosen by the item's isC flag. Cells reuse convertView but look up their child views
 * again on every getView call. Taps go to an AdapterView.OnItemClickListener that is read at click
 * time, so it can be set or replaced even after the grid is shown.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.w.jfbd.R;
import com.wd.topon.game.bean.TxlistBean;

import java.util.List;

public class TxNumAdapter extends BaseAdapter {
    private Context context;
    List<TxlistBean.DataDTO> list;
    private AdapterView.OnItemClickListener onItemClickListener;

    public TxNumAdapter(Context context, List<TxlistBean.DataDTO> box) {
        this.context = context;
        this.list = box;
    }

    @Override
    public int getCount() {
        // The list must be non-null, or this throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, which matches the id argument the click handler
        // passes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated without a parent, so the layout params of the root layout are
            // not applied.
            convertView = View.inflate(context, R.layout.gridview_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        TextView text3 = (TextView) convertView.findViewById(R.id.text3);
        LinearLayout ll_all = convertView.findViewById(R.id.ll_all);
        text.setText(list.get(position).getTixian_count());
        text2.setText(list.get(position).getTixian_count_name());
        text3.setText(list.get(position).getRatio_price_name());
        // The third line appears unless getRatio_price_sy is exactly the string "0". A value such
        // as "0.00" still shows it, and a null value throws.
        if (!list.get(position).getRatio_price_sy().equals("0")) {
            text3.setVisibility(View.VISIBLE);
        }else {
            text3.setVisibility(View.GONE);
        }
        // The background depends only on the bean's isC flag, so a change to that flag appears
        // only after the grid redraws, for instance after notifyDataSetChanged.
        if (list.get(position).isC()) {
            ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cb95ff_5dp));
        }else {
            ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_2d114b_4dp));
        }
        // The listener is rebuilt on each getView, so a reused cell always reports the position it
        // was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The AdapterView argument is null, so listeners must not use the parent
                    // parameter. The position is passed as both the position and the id.
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
