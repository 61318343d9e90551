// Stand-in for the Pangle ad SDK's AdSlot: a plain placeholder, not the real ad service. It keeps the
// accepted express size, which the placeholder banner reports back.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /** Every code id gets the same placeholder. */
        public Builder setCodeId(String codeId) {
            return this;
        }

        /** Width and height in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        /** The placeholder always loads one ad. */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
