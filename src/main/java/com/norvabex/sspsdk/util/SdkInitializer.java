package com.norvabex.sspsdk.util;

import android.app.Application;
import android.content.Context;

public final class SdkInitializer {

  private static volatile boolean mainProcess;

  /**
   * 记录当前进程是否为主进程
   */
  public static void init(Context context, String mainProcessName) {
    String processName = Application.getProcessName();
    mainProcess = processName == null || processName.equals(mainProcessName);
  }

}
