/*
 * Queues add and remove requests from RecyclerView, then runPendingAnimations scales removes down
 * to zero and adds up from zero about the pivot set by applyPivot. A holder moves from pendingAdds
 * or pendingRemoves into running and is dispatched as finished when its animation ends or when
 * endAnimation cuts it short; dispatchAnimationsFinished follows once all three lists are empty.
 * Every ending path puts the scale back to 1, so recycled views are not left shrunken.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that grows added items out of their gravity point and shrinks removed ones into
 * it; moves and changes take effect at once.
 */
public class GravityItemAnimator extends SimpleItemAnimator {

    /**
     * Only CENTER sets a pivot; any other value leaves the view's existing pivot.
     */
    public final AnimGravity gravity;
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Holders whose scale animation has started and not yet been dispatched as finished.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public GravityItemAnimator(AnimGravity gravity) {
        this.gravity = gravity;
    }

    private void applyPivot(View view) {
        if (gravity == AnimGravity.CENTER) {
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Finishes any earlier queued or running work on this holder before queuing it again.
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Shrunk at queue time so the new item isn't drawn at full size before
        // runPendingAnimations starts it.
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reported finished at once; returning false tells RecyclerView no pending animation was
        // queued for it.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            // When old and new are the same holder it is dispatched only once, as the old one.
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Removes and adds are both started in this one pass, so they run at the same time.
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            animateScale(holder, 0f, getRemoveDuration(), true);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            animateScale(holder, 1f, getAddDuration(), false);
        }
        pendingAdds.clear();
    }

    private void animateScale(final RecyclerView.ViewHolder holder, float scale, long duration, final boolean remove) {
        final View view = holder.itemView;
        // The pivot comes from the view's current size: a 200x80 row scales about (100, 40).
        applyPivot(view);
        running.add(holder);
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listener so a later animation on the same view doesn't fire this one
                // again.
                view.animate().setListener(null);
                // Resets scale after a remove as well, so a removed view that gets recycled shows
                // at full size.
                view.setScaleX(1f);
                view.setScaleY(1f);
                // The remove acts as a guard, so a holder is dispatched only if it was still in
                // running.
                if (running.remove(holder)) {
                    finish(holder, remove);
                }
            }
        }).start();
    }

    private void finish(RecyclerView.ViewHolder holder, boolean remove) {
        if (remove) {
            dispatchRemoveFinished(holder);
        } else {
            dispatchAddFinished(holder);
        }
        // Checked after the holder has left its list, so this reports only when nothing is left.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling runs onAnimationEnd for a running holder, which removes and dispatches it.
        holder.itemView.animate().cancel();
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
        // Queued holders never got an animator, so they are dispatched here directly.
        if (pendingAdds.remove(holder)) {
            finish(holder, false);
        }
        if (pendingRemoves.remove(holder)) {
            finish(holder, true);
        }
    }

    @Override
    public void endAnimations() {
        // Iterates over copies because endAnimation removes holders from these lists during the
        // loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            // Cancel fires onAnimationEnd, which removes the holder from running, so this list is
            // copied too.
            holder.itemView.animate().cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty();
    }
}
