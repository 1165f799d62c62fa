/*
 * Binds JlBean list entries into item_syjl rows that show the balance in gold coins, the creation
 * time and the entry's message. Positions 2 and 5 also carry ads through AdUtils, resolved for the
 * Activity behind the adapter's Context: a banner at 2 and a native ad view at 5. Other positions
 * clear the banner container and hide the native view so recycled rows show no stale ad.
 */
package com.wd.topon.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.wd.topon.AdUtils;
import com.wd.topon.R;
import com.wd.topon.models.JlBean;

import java.util.List;

public class JlAdapter extends RecyclerView.Adapter<JlAdapter.BXViewHolder> {
    private List<JlBean.DataDTO.ListDTO> list;
    private Context context;

    public JlAdapter(List<JlBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_syjl, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BXViewHolder holder, int position) {
        JlBean.DataDTO.ListDTO c =list.get(position);
        holder.tv_price.setText("+"+c.getBalance()+"金币");
        holder.tv_time.setText(c.getCreate_time());
        holder.tv_type.setText(c.getMessage());
        // This branch does not clear bannerContainer before AdUtils fills it, and no branch here
        // changes the container's visibility.
        if (position ==2){
            holder.native_ad_view.setVisibility(View.GONE);
            AdUtils.getInstance(scanForActivity(context)).setBannerShow(holder.bannerContainer);
        }else if (position == 5){
            holder.bannerContainer.removeAllViews();
            holder.native_ad_view.setVisibility(View.VISIBLE);
            AdUtils.getInstance(scanForActivity(context)).initTopOnXinXiLiu(null,holder.native_ad_view,holder.native_selfrender_view);
        }else {
            holder.bannerContainer.removeAllViews();
            holder.native_ad_view.setVisibility(View.GONE);
        }
    }

    // Walks the ContextWrapper chain to find the hosting Activity
    private static Activity scanForActivity(Context context) {
        // Recursion ends at null, at an Activity, or at a non-wrapper Context, which also gives
        // null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; the constructor keeps its reference.
        return list.size();
    }

    /**
     * Holds each child view lookup so binding only sets text and visibility.
     */
    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price, tv_time,tv_type;
        ATNativeView native_ad_view;
        View native_selfrender_view;
        FrameLayout bannerContainer;

        public BXViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            native_ad_view = itemView.findViewById(R.id.native_ad_view);
            native_selfrender_view = itemView.findViewById(R.id.native_selfrender_view);
            bannerContainer = itemView.findViewById(R.id.bannerContainer);
        }
    }
}
