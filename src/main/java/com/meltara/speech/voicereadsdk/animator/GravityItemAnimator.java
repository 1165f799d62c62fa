package com.meltara.speech.voicereadsdk.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator whose adds and removes scale about the gravity; moves take moveDuration, plus
 * afterMoveDuration before the next change.
 */
public class GravityItemAnimator extends DefaultItemAnimator {

    public final AnimGravity gravity;
    public long moveDuration;
    public long afterMoveDuration;

    public GravityItemAnimator(AnimGravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public long getMoveDuration() {
        return moveDuration + afterMoveDuration;
    }
}
