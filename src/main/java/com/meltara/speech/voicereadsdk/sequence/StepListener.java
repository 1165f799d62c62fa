package com.meltara.speech.voicereadsdk.sequence;

/**
 * Step that runs the page's own code when its turn comes, then lets the next step run.
 */
public abstract class StepListener extends ComponentItem {

    public abstract void onStep(ComponentItem.StepEvent event);

    @Override
    public void start() {
        onStep(new StepEvent());
        finish();
    }
}
