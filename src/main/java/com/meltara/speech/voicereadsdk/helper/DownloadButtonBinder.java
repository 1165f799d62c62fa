/*
 * Shows AdDownloader events on a text-switcher button. Start and ready restyle it with a rounded
 * solid background and even padding taken from the public fields. Start also stops the text
 * rotation and shows zero progress, progress replaces the text without animation, and close
 * restores the button's own texts.
 */
package com.meltara.speech.voicereadsdk.helper;

import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * Shows a download's state on a rolling button: progress while it runs, the page's texts
 * otherwise.
 */
public class DownloadButtonBinder implements AdDownloader.DownloadListener {

    public final XlxVoiceVerticalTextSwitcher button;
    public final PageConfig pageConfig;
    /**
     * Colour, corner radius in pixels and padding used by applyStyle; set them before the first
     * start or ready event, or they stay zero.
     */
    public int buttonColor;
    public int cornerRadius;
    public int padding;

    public DownloadButtonBinder(XlxVoiceVerticalTextSwitcher button, PageConfig pageConfig) {
        this.button = button;
        this.pageConfig = pageConfig;
    }

    private void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(buttonColor);
        background.setCornerRadius(cornerRadius);
        button.setBackground(background);
        button.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onAdReady(String packageName) {
        applyStyle();
        // Uses the page's downloaded text, with a fixed fallback when the config or that text is
        // null.
        button.setSingleText(pageConfig == null || pageConfig.getDownloadedText() == null ? "立即安装" : pageConfig.getDownloadedText());
    }

    @Override
    public void onAdStart() {
        applyStyle();
        button.stopAutoSwitch();
        button.setSingleText("下载中 0%");
    }

    @Override
    public void onAdClose() {
        button.resetText();
    }

    @Override
    public void onAdProgress(int progress) {
        // For example, progress 42 shows the label followed by 42%, since %% prints a literal
        // percent sign.
        button.setTextNotAnimation(String.format("下载中 %d%%", progress));
    }
}
