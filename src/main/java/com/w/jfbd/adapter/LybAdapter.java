/*
 * Renders message-board entries: the question, the reply, the time and the asker's id, with ad
 * slots inside the first two rows. Row 0 shows a banner and row 1 a native ad, both loaded through
 * AdUtils with the Activity found by unwrapping the adapter's context. Later rows hide both
 * containers. Every item layout carries the ad views, so their visibility is set on each bind.
 */
package com.w.jfbd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.bean.LyBean;
import com.wd.topon.AdUtils;

import java.util.List;

public class LybAdapter extends RecyclerView.Adapter<LybAdapter.BXViewHolder> {

    private List<LyBean.DataDTO> list;
    private Context context;

    public LybAdapter(List<LyBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_lyb, parent, false);
        return new BXViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        LyBean.DataDTO item = list.get(position);
        holder.tv_price.setText(item.getReply_content());
        holder.tv_time.setText(item.getCreate_time());
        // The id is wrapped in its label, e.g. uid 42 gives "ID:42提问".
        holder.tv_khid.setText("ID:"+item.getUid()+"提问");
        holder.tv_type.setText(item.getQuestion());

        // Visibility is set in all three branches because holders are recycled: a holder that
        // showed the row-0 banner must hide it when bound to row 5.
        if (position == 0){
            holder.bannerContainer.setVisibility(View.VISIBLE);
            holder.native_ad_view.setVisibility(View.GONE);
            // setBannerShow is called again each time row 0 is bound, for example after it scrolls
            // out of view and back in.
            AdUtils.getInstance(scanForActivity(context)).setBannerShow(holder.bannerContainer);
        }else if (position == 1){
            holder.bannerContainer.setVisibility(View.GONE);
            holder.native_ad_view.setVisibility(View.VISIBLE);
            AdUtils.getInstance(scanForActivity(context)).initTopOnXinXiLiu(null,holder.native_ad_view,holder.native_selfrender_view);
        }else {
            holder.bannerContainer.setVisibility(View.GONE);
            holder.native_ad_view.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity. Returns null for a null context
     * or for a chain that ends in a non-wrapper, such as an application context.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {

            return (Activity) cont;
        } else {
            return cont instanceof ContextWrapper ? scanForActivity(((ContextWrapper) cont).getBaseContext()) : null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price,tv_time, tv_khid,tv_type;
        ATNativeView native_ad_view;
        View native_selfrender_view;
        FrameLayout bannerContainer;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_khid = itemView.findViewById(R.id.tv_khid);
            tv_type = itemView.findViewById(R.id.tv_type);
            native_ad_view = itemView.findViewById(R.id.native_ad_view);
            native_selfrender_view = itemView.findViewById(R.id.native_selfrender_view);
            bannerContainer = itemView.findViewById(R.id.bannerContainer);
        }
    }
}
