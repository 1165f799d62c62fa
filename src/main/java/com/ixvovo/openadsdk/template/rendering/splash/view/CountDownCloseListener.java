/*
 * Bridges the count-down's close request to the splash template: when the count-down asks to
 * close, it calls the template's reportClose.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import com.ixvovo.openadsdk.template.rendering.splash.component.CountDownComponent;

final class CountDownCloseListener implements CountDownComponent.CountDownFinishListener {

    final SplashTemplate template;

    CountDownCloseListener(SplashTemplate template) {
        this.template = template;
    }

    @Override
    public void onCloseRequested() {
        template.reportClose();
    }
}
