/*
 * Fills a given container with an eight-column grid of emoji cells and puts a tapped emoji into
 * the bound input at its cursor. setEmojiList replaces the shared emoji list and refreshes the
 * adapter, which reads that list for its count and cells. setEmojiVisible shows the panel and
 * hides the placeholder, or the reverse. bindContainer must run before setEmojiVisible, since it
 * sets the panel view.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a comment input: a grid of emojis in the given container; a tap puts the
 * emoji into the input at the cursor. The placeholder keeps the keyboard's place while the panel
 * is closed.
 */
public class EmojiInputController {

    public final Activity activity;
    public EditText editText;
    public View placeholder;
    public View emojiLayout;
    public final List<String> emojis = new ArrayList<>();
    public final EmojiAdapter adapter = new EmojiAdapter();

    public EmojiInputController(Activity activity) {
        this.activity = activity;
    }

    public EmojiInputController bindContainer(ViewGroup container) {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 8));
        grid.setAdapter(adapter);
        container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container, not the grid, is the view that setEmojiVisible shows and hides.
        emojiLayout = container;
        return this;
    }

    public void setEmojiVisible(boolean visible) {
        emojiLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The placeholder is optional; without one, only the panel toggles.
        if (placeholder != null) {
            placeholder.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public void setEmojiList(List<String> list) {
        emojis.clear();
        for (String emoji : list) {
            // Empty strings are dropped, so the grid shows no blank cells.
            if (!emoji.isEmpty()) {
                emojis.add(emoji);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String emoji = emojis.get(position);
            ((TextView) holder.itemView).setText(emoji);
            // The emoji is captured on each bind, so a recycled cell inserts the emoji it now
            // shows.
            holder.itemView.setOnClickListener(v -> {
                // Taps do nothing until an input is assigned to editText.
                if (editText != null) {
                    // A selection start of -1, as when the input has no cursor, is clamped to 0 so
                    // the emoji goes at the beginning instead of throwing.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().insert(start, emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }
}
