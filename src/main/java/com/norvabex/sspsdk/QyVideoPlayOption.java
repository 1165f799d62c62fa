/*
 * Video play policy, with ALWAYS as its one value.
 */
package com.norvabex.sspsdk;

/**
 * 视频播放策略
 */
public enum QyVideoPlayOption {
  ALWAYS
}
