package com.meltara.speech.voicereadsdk.bean;

/**
 * The H5 download of a landing page: the tip shown on the download page, the seconds waited before
 * it opens and the button text while it opens.
 */
public class DownloadH5Config {

    public String tips;
    public int waitSecond;
    public String btn;

    public String getTips() {
        return tips;
    }

    public int getWaitSecond() {
        return waitSecond;
    }

    public String getBtn() {
        return btn;
    }
}
