/*
 * Connects an indicator view to a DrawManager holding the draw state and to an AnimationManager
 * that reports back here as its update listener. Values passed to setData are stored on the draw
 * controller, and the view is asked to redraw.
 */
package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import com.meltara.speech.voicereadsdk.controller.ValueController;

public class PageIndicatorPresenter implements ValueController.UpdateListener {

    public interface IndicatorView{
    }

    public IndicatorView view;
    public com.meltara.speech.voicereadsdk.draw.DrawManager state;
    public com.meltara.speech.voicereadsdk.animation.AnimationManager animator;

    public PageIndicatorPresenter(IndicatorView view) {
        this.view = view;
        state = new com.meltara.speech.voicereadsdk.draw.DrawManager();
        animator = new com.meltara.speech.voicereadsdk.animation.AnimationManager(state.getIndicator(), this);
    }

    public void setData(com.meltara.speech.voicereadsdk.data.AnimationValue data) {
        state.drawController.value = data;
        // A non-null view must be a PageIndicatorView because of the cast; with a null view the
        // value is only stored.
        if (view != null) {
            ((PageIndicatorView) view).invalidate();
        }
    }

    public com.meltara.speech.voicereadsdk.model.Indicator getRenderer() {
        // Creates the Indicator on first call and returns that same instance afterwards.
        if (state.indicator == null) {
            state.indicator = new com.meltara.speech.voicereadsdk.model.Indicator();
        }
        return state.indicator;
    }

}
