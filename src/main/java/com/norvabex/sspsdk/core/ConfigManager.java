package com.norvabex.sspsdk.core;

import com.norvabex.sspsdk.QySdkConfig;

public final class ConfigManager {

  /**
   * Nothing in this build reads the config back.
   */
  public static void init(QySdkConfig config) {
  }

}
