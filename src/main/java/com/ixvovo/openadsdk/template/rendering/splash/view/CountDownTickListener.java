/*
 * Holds the splash template for the count-down's tick listener; its body stores that reference and
 * overrides no method.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import com.ixvovo.openadsdk.template.rendering.splash.component.CountDownComponent;

final class CountDownTickListener implements CountDownComponent.TickListener {

    final SplashTemplate template;

    CountDownTickListener(SplashTemplate template) {
        this.template = template;
    }
}
