package com.norvabex.sspsdk.core;

import com.norvabex.sspsdk.QySdkConfig;

public final class ConfigManager {

  private static volatile QySdkConfig sdkConfig;

  public static void init(QySdkConfig config) {
    sdkConfig = config;
  }

}
