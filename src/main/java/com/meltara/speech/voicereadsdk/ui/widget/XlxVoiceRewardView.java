/*
 * Holds a fixed set of hidden reward icons inside a FrameLayout and lets callers place each one at
 * a stored point. The constructor adds one ImageView per icon, each at alpha zero, and a matching
 * Point in points, so child index and point index line up. updateChildMargin copies a point into
 * that child's top and left margins. The same drawable is also decoded into a Bitmap. An Animator
 * held in animator is stopped and dropped when the view leaves the window, and a listener can be
 * stored through setAnimatorListener.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 奖励动画效果
 */
public class XlxVoiceRewardView extends FrameLayout {

    public Bitmap icon;
    public Animator animator;
    /**
     * The constructor loop reads this value, and field initializers run before the constructor
     * body, so three icons and three points are created. Changing it later adds or removes no
     * children.
     */
    public int iconCount = 3;

    public final Random random = new Random();
    public final static int DEFAULT_INDEX = 0;
    /**
     * Holds one Point per child, matched by index; updateChildMargin reads the entry at the same
     * index as the child it moves.
     */
    public final List<Point> points = new ArrayList<>();
    public final List<PathMeasure> pathMeasures;

    public Animator.AnimatorListener animatorListener;

    public XlxVoiceRewardView(@NonNull Context context) {
        this(context, null);
    }

    public XlxVoiceRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XlxVoiceRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < iconCount; i++) {
            points.add(new Point());
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.xlx_voice_landing_reward_icon);
            int size = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_30);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
            this.addView(iv, layoutParams);
            // Each child starts fully transparent, so the icon takes space in the layout but is
            // not visible until its alpha is raised.
            iv.setAlpha(0f);
        }
        Paint paint = new Paint();
        paint.setColor(Color.RED);

        pathMeasures = new ArrayList<PathMeasure>();

        // Decodes the same drawable as the child icons into a Bitmap, held separately from the
        // ImageViews.
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.xlx_voice_landing_reward_icon);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, so cancelling delivers no cancel or end callbacks
        // to a detached view's listeners. The field is then cleared, so a later detach does
        // nothing.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Precondition: index must be below both the child count and points.size(). The cast holds for
     * children added by the constructor. Point (x, y) becomes the left and top margin: (40, 120)
     * places the icon 40px right of and 120px below the parent's top-left corner. setLayoutParams
     * is called again so a layout pass picks up the new margins.
     */
    public final void updateChildMargin(int index) {
        View imageView = getChildAt(index);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        Point point = points.get(index);
        layoutParams.setMargins(point.x, point.y, 0, 0);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //不在这里额外绘制任何内容
        super.dispatchDraw(canvas);
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }
}
