package com.meltara.speech.voicereadsdk.sequence;

/**
 * One step of a page's sequence. A step calls {@link #finish()} when it is done, which starts the
 * next step.
 */
public abstract class ComponentItem {

    public ComponentManager manager;

    /** A step's turn, as a step listener hears it. */
    public static class StepEvent {
    }

    public abstract void start();

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    public void finish() {
        if (manager != null) {
            manager.next(this);
        }
    }
}
