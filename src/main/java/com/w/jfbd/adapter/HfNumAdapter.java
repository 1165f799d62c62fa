/*
 * Grid adapter for price options. Each cell shows the formatted price in coins, the formatted
 * original price, and a background chosen by the item's isC() flag. Clicks go to an optional
 * AdapterView.OnItemClickListener, with the position passed as both position and id. The
 * background is only set in getView, so a changed flag appears only after notifyDataSetChanged.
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
import com.w.jfbd.bean.HfBean;
import com.wd.topon.utils.Utils;

import java.util.List;

public class HfNumAdapter extends BaseAdapter {

    private Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HfNumAdapter(Context context, List<HfBean.DataDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    List<HfBean.DataDTO> list;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are. Every field below is reassigned, so nothing from
        // a previous item stays visible.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_item_hf, null);
        }
        //获取控件，赋值
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        LinearLayout ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
        textView.setText(Utils.numWw2(list.get(position).getPrice())+"金币");
        text2.setText(Utils.numWw3(list.get(position).getOld_price())+"原价");
        // Both branches set a background because views are recycled: a cell highlighted for an old
        // item is reset when reused for an unselected one.
        if (list.get(position).isC()){
            ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cb95ff_5dp));
        }else {
            ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_2d114b_4dp));
        }
        //因为getView()返回的对象，adapter会自动赋给ListView
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    // The parent AdapterView argument is passed as null, so the listener must not
                    // rely on it.
                    onItemClickListener.onItemClick(null, view, position, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
