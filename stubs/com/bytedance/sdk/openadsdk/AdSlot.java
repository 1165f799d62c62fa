// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK (not served by any registry): plain placeholder ads,
// no network. The placeholder ads fill every slot alike, so the slot's settings are not kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
