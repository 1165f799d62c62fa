/*
 * Has only an empty release, so calling it does nothing.
 */
package com.dalrilor.ad.widget.interaction;

/**
 * 辅助交互视图
 */
public class InteractionViewHelper {
    public void release() {
    }
}
