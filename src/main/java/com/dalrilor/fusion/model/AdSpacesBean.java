/*
 * Holds ad-space settings from server JSON. RewardedVideoAd builds a BuyerBean with a default Gson
 * from the buyer field, so fields are filled by reflection and JSON keys must equal the field
 * names. An absent key leaves the Java default, null or 0. Nested beans configure single
 * interactions: complaint switch, regional click button, shake threshold, tilt angle and
 * full-screen click.
 */
package com.dalrilor.fusion.model;

/**
 * 广告位配置（服务端下发）
 */
public class AdSpacesBean {

    public static class ComplainBean {
        /**
         * An absent key leaves 0.
         */
        private int open;

        public int getOpen() {
            return open;
        }
    }

    public static class BuyerBean {
        private String spaceId;
        private int template;
        private ComplainBean complain;
        private RegionalClickViewBean regionalClickView;
        private ShakeViewBean shakeView;
        /**
         * The JSON key is eulerAngleRule, matching this field name rather than the getter's class
         * name, since Gson maps by field name.
         */
        private EulerAngleViewBean eulerAngleRule;
        private FullScreenClickBean fullScreenClick;

        public String getSpaceId() {
            return spaceId;
        }

        public int getTemplate() {
            return template;
        }

        public ComplainBean getComplain() {
            return complain;
        }

        public RegionalClickViewBean getRegionalClickView() {
            return regionalClickView;
        }

        public ShakeViewBean getShakeView() {
            return shakeView;
        }

        public EulerAngleViewBean getEulerAngleRule() {
            return eulerAngleRule;
        }

        public FullScreenClickBean getFullScreenClick() {
            return fullScreenClick;
        }

        /** 区域点击按钮 */
        public static class RegionalClickViewBean {
            /**
             * A double, so any JSON number parses; no range is enforced here.
             */
            private double backgroundAlpha;
            /**
             * Kept as the raw string; turning it into a color is left to the reader of this bean.
             */
            private String backgroundColor;
            private String title;
            private String titleColor;

            public double getBackgroundAlpha() {
                return backgroundAlpha;
            }

            public void setBackgroundAlpha(double backgroundAlpha) {
                this.backgroundAlpha = backgroundAlpha;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }
        }

        /** 摇一摇：加速度阈值（m/s²） */
        public static class ShakeViewBean {
            private String iconUrl;
            /**
             * Zero or negative, including absent, makes ShakeViewManager fall back to 15.
             */
            private double acceleration;

            public String getIconUrl() {
                return iconUrl;
            }

            public double getAcceleration() {
                return acceleration;
            }
        }

        /** 欧拉角（倾斜）：触发角度（度） */
        public static class EulerAngleViewBean {
            private String iconUrl;
            /**
             * An absent angle stays 0.0.
             */
            private double angle;

            public String getIconUrl() {
                return iconUrl;
            }

            public double getAngle() {
                return angle;
            }
        }

        /** 全屏点击 */
        public static class FullScreenClickBean {
        }
    }
}
