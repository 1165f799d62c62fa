package com.norvabex.sspsdk;

/**
 * 广告加载入口，由 QyClient.createAdNative 创建
 */
public interface IQYNative {
}
