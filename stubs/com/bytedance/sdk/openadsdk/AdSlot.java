package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ/Pangle SDK's AdSlot (outside ad service). Called members only.
 */
public class AdSlot {

    /**
     * Values are discarded here; Pangle's AdSlot keeps them.
     */
    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
