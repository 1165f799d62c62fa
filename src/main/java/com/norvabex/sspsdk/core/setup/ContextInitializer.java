package com.norvabex.sspsdk.core.setup;

import android.content.Context;

public final class ContextInitializer {

  /**
   * Nothing in this build reads the application context back.
   */
  public static void init(Context context) {
  }

}
