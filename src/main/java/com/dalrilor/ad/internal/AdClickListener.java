package com.dalrilor.ad.internal;

/**
 * 点击监听，提供上报用的广告位置
 */
public interface AdClickListener {
    String getAdPosition();
}
