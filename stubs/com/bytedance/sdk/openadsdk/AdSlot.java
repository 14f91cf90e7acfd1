package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ/Pangle SDK's AdSlot (outside ad service). Called members only.
 */
public class AdSlot {
    private float expressWidth;
    private float expressHeight;
    private int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
