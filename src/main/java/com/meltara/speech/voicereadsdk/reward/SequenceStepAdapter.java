/*
 * Wraps one step of the sequence package so it runs as a step of the flow package. start builds a
 * two-step ComponentManager: the wrapped step, then a marker step whose start finishes this
 * adapter. This way the outer flow moves on only after the wrapped step calls its own finish.
 */
package com.meltara.speech.voicereadsdk.reward;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;

import java.util.ArrayList;

/**
 * Runs a step of the sequence pages (package animator) as a step of this flow: this step ends when
 * that one does.
 */
public abstract class SequenceStepAdapter extends ComponentItem {

    public final com.meltara.speech.voicereadsdk.sequence.ComponentItem step;
    public ComponentManager sequence;

    public SequenceStepAdapter(com.meltara.speech.voicereadsdk.sequence.ComponentItem step) {
        this.step = step;
    }

    @Override
    public void start() {
        ArrayList<com.meltara.speech.voicereadsdk.sequence.ComponentItem> steps = new ArrayList<>();
        steps.add(step);
        steps.add(new com.meltara.speech.voicereadsdk.sequence.ComponentItem() {
            @Override
            public void start() {
                SequenceStepAdapter.this.finish();
            }
        });
        // Kept so release can stop the inner sequence; it stays null until start has run.
        sequence = new ComponentManager(steps);
        sequence.start();
    }

    @Override
    public void release() {
        // Null when the adapter is released before it was started.
        if (sequence != null) {
            sequence.release();
        }
    }
}
