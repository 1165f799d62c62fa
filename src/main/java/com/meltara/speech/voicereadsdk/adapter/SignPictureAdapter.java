/*
 * Shows each URL of a caller-owned list in a full-width ImageView loaded through ImageLoader.
 */
package com.meltara.speech.voicereadsdk.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.image.ImageLoader;

import java.util.List;

/**
 * The red-envelope pictures of the clock landing page, one picture a row.
 */
public class SignPictureAdapter extends RecyclerView.Adapter<SignPictureAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    public final List<String> pictures;

    public SignPictureAdapter(List<String> pictures) {
        this.pictures = pictures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With WRAP_CONTENT height, the row height follows the image's aspect ratio: a 2:1 image
        // in a 1080 px wide row becomes 540 px tall.
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), pictures.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
