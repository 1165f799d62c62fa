package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

/**
 * Texts of a landing page's content: its tags.
 */
public class PageContent {

    public List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
