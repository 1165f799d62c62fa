package com.norvabex.sspsdk.util;

import android.content.Context;

public final class SdkInitializer {

  /**
   * Nothing in this build asks whether this is the main process.
   */
  public static void init(Context context, String mainProcessName) {
  }

}
