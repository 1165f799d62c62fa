/*
 * Converts dp to pixels by screen density, rounded to the nearest value: 3dp at density 1.5 gives
 * 4.5 + 0.5, which is 5.
 */
package com.norvabex.sspsdk.util;

import android.content.Context;

public final class ScreenUtils {

  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

}
