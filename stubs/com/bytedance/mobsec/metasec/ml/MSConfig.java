package com.bytedance.mobsec.metasec.ml;

/**
 * Stand-in for ByteDance MetaSec's MSConfig (a licensed anti-fraud SDK, not on Maven Central).
 * Called members only.
 */
public class MSConfig {
    final String aid;

    private MSConfig(Builder builder) {
        aid = builder.aid;
    }

    public static class Builder {
        private final String aid;

        /**
         * The builder ignores every argument but aid, including those of the setters below, where
         * the real builder passes them into the config.
         */
        public Builder(String aid, String appId, String licenseKey) {
            this.aid = aid;
        }

        public Builder setBDDeviceID(String did) {
            return this;
        }

        public Builder setInstallID(String iid) {
            return this;
        }

        public Builder setClientType(int clientType) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
