package com.meltara.speech.voicereadsdk.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animator (adds and removes fade, whatever the gravity); moves take
 * moveDuration, plus afterMoveDuration before the next change.
 */
public class GravityItemAnimator extends DefaultItemAnimator {

    public long moveDuration;
    public long afterMoveDuration;

    public GravityItemAnimator(AnimGravity gravity) {
    }

    @Override
    public long getMoveDuration() {
        return moveDuration + afterMoveDuration;
    }
}
