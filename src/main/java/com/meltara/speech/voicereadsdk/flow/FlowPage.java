package com.meltara.speech.voicereadsdk.flow;

/**
 * A page that runs a guide flow.
 */
public interface FlowPage {
}
