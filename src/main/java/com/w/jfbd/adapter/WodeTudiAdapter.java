/*
 * Lists YqmbdBean users in a RecyclerView, showing each one's getTixian_sum, id, avatar,
 * getUpdate_time and level after fixed Chinese labels. The avatar is loaded with Glide, which
 * shows the zhanweitouxiang mipmap if loading fails. Views are found once per row in the holder
 * and filled on each bind.
 */
package com.w.jfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.w.jfbd.R;
import com.wd.topon.models.YqmbdBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WodeTudiAdapter extends RecyclerView.Adapter<WodeTudiAdapter.BXViewHolder> {
    private Context context;
    private List<YqmbdBean> list;

    public WodeTudiAdapter(List<YqmbdBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_item_mine, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BXViewHolder holder, final int position) {
        YqmbdBean bean = list.get(position);
        // Concatenating with an empty string selects the String overload of setText. An int passed
        // directly would be read as a string resource id.
        holder.tv_price.setText("" + bean.getTixian_sum());
        // For id 42 this shows ID:42.
        holder.tv_tel.setText("ID:" + bean.getId());
        Glide.with(context).load(bean.getAvatar()).error(R.mipmap.zhanweitouxiang).into(holder.author_avatar);
        // The update time is printed exactly as the bean returns it, with no formatting.
        holder.tv_tuanduirtenshu.setText("上一次登录时间：" + bean.getUpdate_time());
        holder.tv_tab.setText("级别:"+bean.getLevel());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws.
        return list.size();
    }

    /**
     * Each field is found once when the row is inflated and reused on every later bind of that
     * row.
     */
    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_tab;
        TextView tv_tel;
        TextView tv_nickname;
        TextView tv_tuanduirtenshu;
        CircleImageView author_avatar;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_tab = itemView.findViewById(R.id.tv_tab);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_tuanduirtenshu = itemView.findViewById(R.id.tv_tuanduirtenshu);
            author_avatar = itemView.findViewById(R.id.author_avatar);


        }
    }
}
