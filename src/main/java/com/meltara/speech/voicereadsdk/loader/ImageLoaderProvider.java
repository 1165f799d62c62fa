package com.meltara.speech.voicereadsdk.loader;

import com.meltara.speech.voicereadsdk.image.ImageLoader;

/**
 * The image loader of the app-info and web pages.
 */
public class ImageLoaderProvider {

    public static ImageLoader get() {
        return ImageLoader.getInstance();
    }
}
