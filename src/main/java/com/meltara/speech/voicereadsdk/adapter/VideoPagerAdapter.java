/*
 * Creates one VideoItemView per page from the activity and loads that page's ad icon into the
 * view's coverImage through ImageLoader.
 */
package com.meltara.speech.voicereadsdk.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.view.VideoItemView;

import java.util.List;

/**
 * Pages of the live stream pager, one per landing page, each covered by the ad's icon.
 */
public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.ItemHolder> {

    public final Activity activity;
    public final List<LandingPageDetails> items;

    public VideoPagerAdapter(Activity activity, List<LandingPageDetails> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built from the activity rather than the parent's context.
        return new ItemHolder(new VideoItemView(activity));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Expects each item's advert details to be non-null.
        ImageLoader.getInstance().loadImage(activity, items.get(position).getAdvertDetails().getIconUrl(), holder.itemView.coverImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * Typed copy of the row view, so coverImage can be reached without a cast.
         */
        public final VideoItemView itemView;

        public ItemHolder(VideoItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
