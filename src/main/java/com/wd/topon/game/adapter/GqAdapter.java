/*
 * Binds TjBean.DataDTO records into item_tjlb rows that show the balance in gold coins, the
 * creation time, the son id and a fixed type label. Rows at positions 2 and 5 also host ads:
 * position 2 fills a banner container and position 5 shows a native ad view, both through AdUtils
 * for the Activity found behind the adapter's Context. Every other row hides both ad slots, so a
 * recycled view does not carry an ad into a plain row.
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
import com.wd.topon.models.TjBean;

import java.util.List;

public class GqAdapter extends RecyclerView.Adapter<GqAdapter.BXViewHolder> {
    private List<TjBean.DataDTO> list;
    private Context context;

    public GqAdapter(List<TjBean.DataDTO> list, Context context) {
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
        TjBean.DataDTO c =list.get(position);
        holder.tv_price.setText("+"+c.getBalance()+"金币");
        holder.tv_time.setText(c.getCreate_time());
        holder.tv_id.setText("ID:"+c.getSon_id());
        holder.tv_type.setText("朋友圈收益");
        // Clearing on each bind drops a banner left from the position this holder showed before.
        holder.bannerContainer.removeAllViews();
        // Visibility is set for every position so a reused holder hides ad slots that belong to
        // another row.
        holder.bannerContainer.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        holder.native_ad_view.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        if (position ==2){
            // The banner is requested again each time position 2 binds, e.g. when the row scrolls
            // back into view.
            AdUtils.getInstance(scanForActivity(context)).setBannerShow(holder.bannerContainer);
        }else if (position == 5) {
                // The native ad is likewise requested again each time position 5 binds.
                AdUtils.getInstance(scanForActivity(context)).initTopOnXinXiLiu(null,holder.native_ad_view,holder.native_selfrender_view);
        }

    }

    // Walks the ContextWrapper chain to find the hosting Activity
    private static Activity scanForActivity(Context context) {
        // Recursion ends at null, at an Activity, or at a Context that is not a wrapper, which
        // also gives null.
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
        // The adapter holds the caller's list, not a copy, so the count follows that list.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets content.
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
