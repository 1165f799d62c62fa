/*
 * Wraps a white RecyclerView of the adapter's words in a full-width PopupWindow sized to its
 * content. The window is focusable and outside-touchable and has a transparent background, so a
 * tap outside it closes it. Tapping a row closes the window first, then passes that row's text to
 * the listener if one is set.
 */
package com.meltara.speech.voicereadsdk.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list (a PopupWindow) of ready-made comments of a live room; a tap hands the words to the listener and
 * closes the list.
 */
public class CommonWordsDialog {

    public interface OnWordSelectedListener {
        void onWordSelected(String word);
    }

    public OnWordSelectedListener onWordSelectedListener;
    /**
     * Callers fill adapter.words; the list shows what it holds, and an empty list gives an empty
     * window.
     */
    public final WordsAdapter adapter = new WordsAdapter();
    public final PopupWindow popupWindow;

    public CommonWordsDialog(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the window across Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public class WordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> words = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 14 dp on every side, converted to pixels for this device.
            int padding = DensityUtils.dp2px(14);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(Color.parseColor("#333333"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous holder is enough, since RecyclerView.ViewHolder is abstract and
            // nothing beyond itemView is needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The word is captured at bind time, and a rebind replaces the listener, so a click
            // sends the word bound last.
            final String word = words.get(position);
            ((TextView) holder.itemView).setText(word);
            holder.itemView.setOnClickListener(v -> {
                // The window closes even when no listener is set.
                popupWindow.dismiss();
                if (onWordSelectedListener != null) {
                    onWordSelectedListener.onWordSelected(word);
                }
            });
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
