// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): a dialog with one
// wheel per shown field (year, month, day, hour, minute, second), starting at now; "确定" reports the time.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * The day wheel always spans 1 to 31, unlike the library, whose day wheel follows the chosen
     * month's length; here a pick such as February 31 reaches the lenient Calendar, which rolls it
     * into March.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout row = new LinearLayout(context);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                wheels[i] = new NumberPicker(context);
                wheels[i].setMinValue(MIN[i]);
                wheels[i].setMaxValue(MAX[i]);
                wheels[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (wheels[i] != null) {
                            picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                        } else if (i == 0) {
                            picked.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                        }
                    }
                    listener.onTimeSelect(picked.getTime(), row);
                })
                .show();
    }
}
