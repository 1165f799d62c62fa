/*
 * Serializable event carrying an action string, two int arguments, a flag and an optional payload.
 * Events are built through the static obtainEmptyEvent overloads, which default any missing
 * argument to -1, and a payload can be attached afterwards with the chained withData call. Reading
 * the action through getAction marks the event as consumed.
 */
package com.ixvovo.openadsdk.shake;

import java.io.Serializable;

public class ActionEvent implements Serializable {
    private static final String TAG = "ActionEventBean";
    private boolean consumed;

    public Object data;

    private String action;

    public boolean flag;

    public int arg1;

    public int arg2;

    /**
     * Returns this same event so it can be chained right after obtainEmptyEvent.
     */
    public ActionEvent withData(Object data1) {
        this.data = data1;
        return this;
    }

    public static ActionEvent obtainEmptyEvent(String action1) {
        return obtainEmptyEvent(action1, -1);
    }

    public static ActionEvent obtainEmptyEvent(String action1, int arg1) {
        return obtainEmptyEvent(action1, arg1, -1);
    }

    /**
     * Always creates a new instance; consumed starts false, while data and flag keep their
     * defaults of null and false.
     */
    public static ActionEvent obtainEmptyEvent(String action1, int arg1, int arg2) {
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.consumed = false;
        actionEvent.action = action1;
        actionEvent.arg1 = arg1;
        actionEvent.arg2 = arg2;
        return actionEvent;
    }

    public static ActionEvent obtainEvent() {
        return obtainEmptyEvent(ActionEvent.DEFAULT);
    }

    private boolean isConsumed() {
        return this.consumed;
    }

    /**
     * Side effect: every read of the action sets consumed to true, so a receiver that only
     * compares the string, as ShakeActionCallback does, still marks the event consumed.
     */
    public String getAction() {
        this.consumed = true;
        return this.action;
    }

    /**
     * Action used by obtainEvent when no action is given.
     */
    public static final String DEFAULT = "com.youku.oneadsdk.utils/default";

    public static final String ITEM_CLICK = "com.youku.oneadsdk.utils/click";

    public static final String ITEM_LONG_CLICK = "com.youku.oneadsdk.utils/long_click";

    public static final String ITEM_EXPOSE = "com.youku.oneadsdk.utils/expose";

    public static final String CLICK_NEGATIVE = "com.youku.oneadsdk.utils/negative";

    public static final String CLICK_POSITIVE = "com.youku.oneadsdk.utils/positive";
    public static final String BROADCAST = "com.youku.oneadsdk.utils/broadcast";

}
