/*
 * Single-method callback that receives an ActionEvent when a sensor helper detects an action.
 */
package com.ixvovo.openadsdk.shake;

public interface ActionCallback {
    void onAction(ActionEvent actionEvent);
}
