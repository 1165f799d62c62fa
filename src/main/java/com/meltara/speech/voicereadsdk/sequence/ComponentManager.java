/*
 * Runs a list of ComponentItem steps in order. A step's finish calls next, which advances current
 * and starts the following step. pause and resume reach only the step now running. release marks
 * the manager as released and releases every step.
 */
package com.meltara.speech.voicereadsdk.sequence;

import java.util.ArrayList;

/**
 * Runs the steps one after another.
 */
public class ComponentManager {

    public final ArrayList<ComponentItem> components;
    public int current = -1;
    public boolean released;

    public ComponentManager(ArrayList<ComponentItem> components) {
        this.components = components;
        for (ComponentItem item : components) {
            // This field is how each step's finish reports back to this manager.
            item.manager = this;
        }
    }

    public void start() {
        current = -1;
        next(null);
    }

    /** Starts the step after the given one; a step that is not the current one is ignored. */
    public void next(ComponentItem finished) {
        // Calls after release, and finishes from any step other than the current one, are ignored.
        // With steps A and B and A current, a late finish from B does nothing, while a finish from
        // A starts B.
        if (released || (finished != null && (current < 0 || components.get(current) != finished))) {
            return;
        }
        current++;
        // Once past the last step, current equals the size, so nothing starts and pause and resume
        // do nothing.
        if (current < components.size()) {
            components.get(current).start();
        }
    }

    public void pause() {
        if (current >= 0 && current < components.size()) {
            components.get(current).pause();
        }
    }

    public void resume() {
        if (current >= 0 && current < components.size()) {
            components.get(current).resume();
        }
    }

    public void release() {
        released = true;
        for (ComponentItem item : components) {
            item.release();
        }
    }
}
