/*
 * Row holder whose setters look up a view by id within the row and return the holder, so calls can
 * be chained.
 */
package com.meltara.speech.voicereadsdk.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.image.ImageLoader;

/**
 * List row with chained setters by view id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned. An id absent from the row yields null.
        return (T) itemView.findViewById(id);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImage(int id, String url) {
        ImageView view = getView(id);
        // Loading is left to ImageLoader, using the row's context.
        ImageLoader.getInstance().loadImage(itemView.getContext(), url, view);
        return this;
    }

    /** Shown or gone. */
    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shown or invisible, keeping its space. */
    public BaseViewHolder setViewVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
