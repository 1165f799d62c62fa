package com.meltara.speech.voicereadsdk.flow;

/**
 * One step of a reading page; it calls {@link #finish()} when done, which starts the next step.
 */
public abstract class ComponentItem {

    public ComponentManager manager;

    public abstract void start();

    public void release() {
    }

    public void finish() {
        if (manager != null) {
            manager.next(this);
        }
    }
}
