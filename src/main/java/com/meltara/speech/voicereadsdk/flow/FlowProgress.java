package com.meltara.speech.voicereadsdk.flow;

/**
 * Progress of a page's guide flow: whether it has ended.
 */
public class FlowProgress {

    public boolean finished;

    public FlowProgress(FlowPage page) {
    }
}
