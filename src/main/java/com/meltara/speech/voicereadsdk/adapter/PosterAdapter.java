/*
 * Keeps its own copy of image URLs and shows each in a full-size, center-cropped ImageView loaded
 * through ImageLoader.
 */
package com.meltara.speech.voicereadsdk.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The product posters of the bottom popup landing page, one full-width picture a page.
 */
public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {

    public final List<String> imageList = new ArrayList<>();

    /**
     * Replaces the whole contents; null just clears them, and copying means later changes to the
     * caller's list don't reach the adapter.
     */
    public void setData(List<String> images) {
        imageList.clear();
        if (images != null) {
            imageList.addAll(images);
        }
        // A full rebind, since the new list may differ in size and content.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each item fills its parent both ways, giving one poster per page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scales the image to cover the view and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), imageList.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
