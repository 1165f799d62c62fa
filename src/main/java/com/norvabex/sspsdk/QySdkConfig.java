/*
 * Holds the SDK init settings: one main process name, fixed at construction and read back by
 * callers.
 */
package com.norvabex.sspsdk;

/**
 * SDK 初始化配置
 */
public class QySdkConfig {

  private final String mainProcessName;

  /**
   * @param mainProcessName 主进程名，SDK 只在该进程初始化
   */
  public QySdkConfig(String mainProcessName) {
    this.mainProcessName = mainProcessName;
  }

  public String getMainProcessName() {
    return mainProcessName;
  }

}
