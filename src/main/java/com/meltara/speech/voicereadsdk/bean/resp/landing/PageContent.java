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

    /** The H5 live room's tags under its name, and its ready-made comments. */
    public List<AdTagDTO> adTags;
    public List<String> commonWords;

    public List<AdTagDTO> getAdTags() {
        return adTags;
    }

    public List<String> getCommonWords() {
        return commonWords;
    }

    /** The step guide of the multiple-reward pages: its tip and one entry per step. */
    public String guideTip;
    public List<GuideListDTO> guideList;

    public String getGuideTip() {
        return guideTip;
    }

    public List<GuideListDTO> getGuideList() {
        return guideList;
    }

    public static class GuideListDTO {

        public String title;
        public String content;
        public String guideTip;
        public String stepTipsOne;
        public String stepTipsTwo;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public String getStepTipsOne() {
            return stepTipsOne;
        }

        public String getStepTipsTwo() {
            return stepTipsTwo;
        }
    }

    public static class AdTagDTO {

        public String icon;
        public String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }
}
