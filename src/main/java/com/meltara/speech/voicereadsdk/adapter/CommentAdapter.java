/*
 * Polls the activity's imQueue on the activity's handler and appends each comment taken to this
 * adapter's own list, which backs rows of plain TextViews built in code. The polling loop starts
 * when the adapter is attached to a RecyclerView and stops when it is detached or the activity is
 * destroyed, so the adapter depends on the activity exposing handler and imQueue.
 */
package com.meltara.speech.voicereadsdk.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of the H5 live room. While shown in a list it takes the room's queued comments one at
 * a time, every 300 ms, so they roll in, and keeps the newest in view.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Runnable {

    /**
     * Delay in ms between polls; at most one comment appears per interval, so 10 queued comments
     * take about 3 seconds to show.
     */
    public static final long SHOW_INTERVAL = 300L;

    public final SpeechVoiceLiveVideoH5Activity activity;
    /**
     * Only grows: run appends and nothing removes, so positions of shown comments never shift.
     */
    public final List<LiveVideoDataInfo.ImListDTO> comments = new ArrayList<>();
    public RecyclerView recyclerView;

    public CommentAdapter(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Starts the polling loop; each run reposts itself.
        activity.handler.postDelayed(this, SHOW_INTERVAL);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cancels a pending poll; clearing recyclerView also turns a poll that is already running
        // into a no-op.
        activity.handler.removeCallbacks(this);
        this.recyclerView = null;
    }

    @Override
    public void run() {
        // Returns without reposting, which ends the loop for good until the next attach.
        if (recyclerView == null || activity.isDestroyed()) {
            return;
        }
        LiveVideoDataInfo.ImListDTO comment = activity.imQueue.poll();
        if (comment != null) {
            comments.add(comment);
            notifyItemInserted(comments.size() - 1);
            // Scrolls to the row just inserted so the newest comment stays visible.
            recyclerView.scrollToPosition(comments.size() - 1);
        }
        // Reposts even when the queue was empty, so comments queued later are still picked up.
        activity.handler.postDelayed(this, SHOW_INTERVAL);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 4 dp is used for vertical padding and the bottom margin, doubled to 8 dp on the sides.
        int padding = DensityUtils.dp2px(4);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = padding;
        view.setLayoutParams(params);
        // Black with alpha 0x66, about 40% opaque, behind white text.
        view.setBackgroundColor(0x66000000);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveVideoDataInfo.ImListDTO comment = comments.get(position);
        // A nickname is followed by a full-width colon; with an empty nickname only the message
        // shows.
        String name = TextUtils.isEmpty(comment.getNickname()) ? "" : comment.getNickname() + "：";
        ((TextView) holder.itemView).setText(name + comment.getMessage());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
