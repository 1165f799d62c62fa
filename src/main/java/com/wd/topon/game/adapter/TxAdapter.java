/*
 * Binds TxItemBean records into item_txlb rows that show the amount in yuan, the creation time,
 * the zfb number, the tixian name, an optional note and a status label. Tapping a row hands
 * BaseApp.QQ_NUMBER to Utils.numCopy. Positions 2 and 5 also carry ads through AdUtils for the
 * Activity behind the adapter's Context: a banner at 2 and a native ad view at 5. Every bind
 * resets both ad slots, so a recycled holder keeps no ad from another position.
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
import com.wd.topon.BaseApp;
import com.wd.topon.R;
import com.wd.topon.models.TxItemBean;
import com.wd.topon.utils.Utils;

import java.util.List;

public class TxAdapter extends RecyclerView.Adapter<TxAdapter.BXViewHolder> {
    private List<TxItemBean> list;
    private Context context;

    public TxAdapter(List<TxItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_txlb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BXViewHolder holder, int position) {
        TxItemBean c =list.get(position);
        // The price is appended as-is, e.g. 10.5 shows as "10.5元".
        holder.tv_price.setText(c.getPrice()+"元");
        holder.tv_time.setText(c.getCreated_at());
        holder.tv_tel.setText(c.getZfb_number());
        holder.tv_type.setText(c.getTixian_name());
        // The note view is shown only for a non-empty message and hidden otherwise, so a reused
        // holder does not keep an old note.
        if (!TextUtils.isEmpty(c.getMessage())){
            holder.tv_bz.setText(c.getMessage());
            holder.tv_bz.setVisibility(View.VISIBLE);
        }else {
            holder.tv_bz.setVisibility(View.GONE);
        }
        // Only statuses 0 to 3 set a label. Any other value clears tv_status.
        switch (c.getStatus()) {
            case 0:
                holder.tv_status.setText("正在审核");
                break;
            case 1:
                holder.tv_status.setText("已打款");
                break;
            case 2:
                holder.tv_status.setText("审核失败");
                break;
            case 3:
                holder.tv_status.setText("数据异常");
                break;
            default:
                holder.tv_status.setText("");
                break;
        }
        // A new listener replaces the old one on each bind; it ignores the record, so every row
        // copies the same BaseApp.QQ_NUMBER.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.numCopy(BaseApp.QQ_NUMBER, context);
            }
        });
        // Ad slots are cleared and their visibility set for every position, so a reused holder
        // shows no stale ad.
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
     * Looks up each child view once per inflated row, so binding only sets content.
     */
    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type, tv_time,tv_tel,tv_price,tv_status,tv_bz;
        ATNativeView native_ad_view;
        View native_selfrender_view;
        FrameLayout bannerContainer;

        public BXViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_bz = itemView.findViewById(R.id.tv_bz);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            native_ad_view = itemView.findViewById(R.id.native_ad_view);
            native_selfrender_view = itemView.findViewById(R.id.native_selfrender_view);
            bannerContainer = itemView.findViewById(R.id.bannerContainer);
        }
    }
}
