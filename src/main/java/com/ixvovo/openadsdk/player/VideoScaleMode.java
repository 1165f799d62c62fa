/*
 * Names the two aspect-preserving ways a video can fill its view.
 */
package com.ixvovo.openadsdk.player;

public enum VideoScaleMode {
    /**
     * 视频裁剪播放，等比例缩放（超出View范围的部分不显示）
     */
    CENTER_CROP,

    /**
     * 视频完整播放，等比例缩放（完全显示，可能会出现黑边，即宽/高小于View宽/高）
     */
    FIT_CENTER
}
