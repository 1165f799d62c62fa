package com.meltara.speech.voicereadsdk.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical list: the first row gets the top spacing, every row the left, right and
 * bottom spacing, and rows after the first the spacing between rows above them.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int firstIndex;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int between;

    public SpacingItemDecoration(int firstIndex, int left, int top, int right, int bottom, int between) {
        this.firstIndex = firstIndex;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.between = between;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(left, position == firstIndex ? top : between, right, 0);
        if (position == state.getItemCount() - 1) {
            outRect.bottom = bottom;
        }
    }
}
