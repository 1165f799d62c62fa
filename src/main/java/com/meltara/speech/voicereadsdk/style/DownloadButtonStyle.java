/*
 * Sets a download button's text: a downloading label with the percentage, or the download-now
 * label.
 */
package com.meltara.speech.voicereadsdk.style;

import android.widget.TextView;

/**
 * Download button texts.
 */
public class DownloadButtonStyle {

    public static void updateProgress(TextView view, int progress) {
        // %% prints a literal percent sign, so 42 shows as "下载中 42%".
        view.setText(String.format("下载中 %d%%", progress));
    }

    public static void reset(TextView view) {
        view.setText("立即下载");
    }
}
