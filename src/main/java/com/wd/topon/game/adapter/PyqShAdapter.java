/*
 * Binds PyqGqBean records into item_tjlb rows that show "+" and the user id, the creation time, a
 * status label picked from the record's type, and the message when it is not empty. Positions 2
 * and 5 also carry ads through AdUtils for the Activity behind the adapter's Context: a banner at
 * 2 and a native ad view at 5. Ad slots are reset on every bind, so a recycled holder keeps no ad
 * from an earlier position.
 */
package com.wd.topon.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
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
import com.wd.topon.models.PyqGqBean;

import java.util.List;

public class PyqShAdapter extends RecyclerView.Adapter<PyqShAdapter.BXViewHolder> {
    private List<PyqGqBean.DataDTO> list;
    private Context context;

    public PyqShAdapter(List<PyqGqBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tjlb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BXViewHolder holder, int position) {
        PyqGqBean.DataDTO c =list.get(position);
        holder.tv_price.setText("+"+c.getUser_id());
        holder.tv_time.setText(c.getCreate_time());
        // Types 0, 1 and 2 each pick their own label; any other value, e.g. 3 or -1, gets the last
        // label.
        if (c.getType()==0){
            holder.tv_id.setText("申请");
        }else if (c.getType()==1){
            holder.tv_id.setText("成功");
        }else if (c.getType()==2){
            holder.tv_id.setText("失败");
        }else {
            holder.tv_id.setText("未知");
        }
        holder.tv_type.setText(c.getMessage());
        // The message row is hidden when it is null or empty, so empty messages take no space.
        if (!TextUtils.isEmpty(c.getMessage())){
            holder.tv_type.setVisibility(View.VISIBLE);
        }else {
            holder.tv_type.setVisibility(View.GONE);
        }

        // Clearing and setting visibility for every position keeps a reused holder from showing
        // another row's ad.
        holder.bannerContainer.removeAllViews();
        holder.bannerContainer.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        holder.native_ad_view.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        if (position ==2){
            // The banner is requested again on each bind of position 2.
            AdUtils.getInstance(scanForActivity(context)).setBannerShow(holder.bannerContainer);
        }else if (position == 5) {
            // The native ad is requested again on each bind of position 5.
            AdUtils.getInstance(scanForActivity(context)).initTopOnXinXiLiu(null,holder.native_ad_view,holder.native_selfrender_view);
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
     * Looks up each child view once per inflated row.
     */
    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price, tv_time,tv_id,tv_type;
        ATNativeView native_ad_view;
        View native_selfrender_view;
        FrameLayout bannerContainer;

        public BXViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_type = itemView.findViewById(R.id.tv_type);
            native_ad_view = itemView.findViewById(R.id.native_ad_view);
            native_selfrender_view = itemView.findViewById(R.id.native_selfrender_view);
            bannerContainer = itemView.findViewById(R.id.bannerContainer);
        }
    }
}
