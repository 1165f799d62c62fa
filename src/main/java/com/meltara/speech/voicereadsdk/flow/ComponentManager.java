package com.meltara.speech.voicereadsdk.flow;

import java.util.ArrayList;

/**
 * Runs a reading page's steps one after another; the page fills {@link #components} first.
 */
public class ComponentManager {

    public ArrayList<ComponentItem> components = new ArrayList<>();
    public int current = -1;

    public ComponentManager() {
    }

    public ComponentManager(ArrayList<ComponentItem> components) {
        this.components = components;
    }

    public void start() {
        for (ComponentItem item : components) {
            item.manager = this;
        }
        current = -1;
        next(null);
    }

    /** Starts the step after the given one; a finish of a step that is not current is ignored. */
    public void next(ComponentItem finished) {
        if (finished != null && (current < 0 || components.get(current) != finished)) {
            return;
        }
        current++;
        if (current < components.size()) {
            components.get(current).start();
        }
    }

    public void release() {
        for (ComponentItem item : components) {
            item.release();
        }
        current = components.size();
    }
}
