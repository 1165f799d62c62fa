/*
 * Native ad data that offers a video url and an image url.
 */
package com.ixvovo.openadsdk.api;

public interface INativeAd {

    VideoInfo getVideoInfo();

    ImageInfo getImageInfo();

    interface VideoInfo {
        String getUrl();
    }

    interface ImageInfo {
        String getImageUrl();
    }
}
