package com.meltara.speech.voicereadsdk.component.media;

/**
 * End of a media play: finished or failed. Told once per media.
 */
public interface IMediaListener {

    void onPlayEnd();

    void onPlayError();
}
