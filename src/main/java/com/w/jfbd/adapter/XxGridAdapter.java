/*
 * Binds HomeListBean.DataDTO entries into a grid of cells, each showing the entry's name and an
 * icon that Glide loads from its image field. A tap reports only the cell's position through
 * OnItemClick, so the caller looks the entry up in its own list.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.w.jfbd.bean.HomeListBean;

import java.util.List;

/**
 * 首页图标宫格 点击回传位置
 */
public class XxGridAdapter extends BaseAdapter {

    private List<HomeListBean.DataDTO> list;
    private Context context;
    private OnItemClick onItemClick;

    public XxGridAdapter(List<HomeListBean.DataDTO> list, Context context, OnItemClick onItemClick) {
        this.list = list;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero cells, so the grid asks for no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; only a missing one is inflated from
        // item_xxgrid.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xxgrid, parent, false);
        }
        HomeListBean.DataDTO item = list.get(position);
        ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(item.getName());
        // If the image fails to load, the gray shop icon is shown in its place.
        Glide.with(context).load(item.getImage()).error(R.mipmap.icon_shop_gary_500).into(iv_icon);
        // The listener is set again on every bind, so a recycled cell reports its current position
        // rather than the one it had before; onItemClick must not be null.
        convertView.setOnClickListener(v -> onItemClick.onItemClick(position));
        return convertView;
    }

    /**
     * Receives the tapped cell's position, counted from 0.
     */
    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
