/*
 * Request settings a host fills in through Builder; the getters expose them, and any value left
 * unset is null.
 */
package com.meltara.speech.voicereadsdk.bean;

/**
 * What the host asks for when it loads a voice ad: its resource id, the user and the media extra.
 */
public class AdSlot {

    private String mediaExtra;
    private String userId;
    private String resourceId;
    private String nickname;

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getUserId() {
        return userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getNickname() {
        return nickname;
    }

    public static class Builder {

        /**
         * Each builder holds one instance and build returns it every time, so setters called after
         * build still change a slot already handed out.
         */
        private final AdSlot adSlot = new AdSlot();

        public Builder setMediaExtra(String mediaExtra) {
            adSlot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setUserId(String userId) {
            adSlot.userId = userId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            adSlot.resourceId = resourceId;
            return this;
        }

        public Builder setNickname(String nickname) {
            adSlot.nickname = nickname;
            return this;
        }

        /**
         * No checks are made, so a slot may lack a resource or user id.
         */
        public AdSlot build() {
            return adSlot;
        }
    }
}
