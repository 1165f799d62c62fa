/*
 * Adapter that inflates one layout for every row and binds rows through bind, which by default
 * calls convert. Subclasses override either one, and setData replaces the list and redraws all
 * rows.
 */
package com.meltara.speech.voicereadsdk.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout; subclasses bind a row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public final int layoutId;
    public List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list. Otherwise the caller's own list is kept, so later changes to
        // it need another notify call.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Binds a row; by default through convert. */
    public void bind(BaseViewHolder holder, T item, int position) {
        // The cast holds because onCreateViewHolder only creates ViewHolder. A subclass that
        // creates another holder type must override bind.
        convert((ViewHolder) holder, item);
    }

    public void convert(ViewHolder holder, T item) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder setImageUrl(int id, String url) {
            setImage(id, url);
            return this;
        }
    }
}
