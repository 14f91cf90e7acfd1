package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ/Pangle SDK's TTAdConfig (outside ad service). Called members only.
 */
public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
