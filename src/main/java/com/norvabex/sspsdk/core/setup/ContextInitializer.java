package com.norvabex.sspsdk.core.setup;

import android.content.Context;

public final class ContextInitializer {

  private static volatile Context appContext;

  /**
   * 保存 Application context
   */
  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

}
