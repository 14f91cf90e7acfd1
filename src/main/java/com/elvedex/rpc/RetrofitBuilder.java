/*
 * Fluent builder: forService fixes the interface, the setters fill in URLs in any order, and build
 * freezes them into an immutable ServiceConfig.
 */
package com.elvedex.rpc;

/**
 * Describes where one Retrofit service lives: its normal base URL, the URL used in debug mode and
 * the URL tried when the normal host cannot be reached. build() hands the result to
 * RetrofitClient.init.
 */
public class RetrofitBuilder {
    private final Class<?> service;
    private String configUrl;
    private String testUrl;
    private String fallbackUrl;

    /**
     * Private, so instances come only from forService.
     */
    private RetrofitBuilder(Class<?> service) {
        this.service = service;
    }

    public static RetrofitBuilder forService(Class<?> service) {
        return new RetrofitBuilder(service);
    }

    public RetrofitBuilder setConfigUrl(String url) {
        this.configUrl = url;
        return this;
    }

    public RetrofitBuilder setTestUrl(String url) {
        this.testUrl = url;
        return this;
    }

    public RetrofitBuilder setFallbackUrl(String url) {
        this.fallbackUrl = url;
        return this;
    }

    public ServiceConfig build() {
        // The test URL defaults to the normal one, so debug mode for a service with no test URL
        // still reaches the normal host; a null fallback means no fallback interceptor.
        return new ServiceConfig(service, configUrl, testUrl != null ? testUrl : configUrl,
                fallbackUrl);
    }

    /**
     * The registered URLs of one service interface.
     */
    public static class ServiceConfig {
        /**
         * Package-private fields, read directly by RetrofitClient in the same package.
         */
        final Class<?> service;
        final String configUrl;
        final String testUrl;
        final String fallbackUrl;

        ServiceConfig(Class<?> service, String configUrl, String testUrl, String fallbackUrl) {
            this.service = service;
            this.configUrl = configUrl;
            this.testUrl = testUrl;
            this.fallbackUrl = fallbackUrl;
        }
    }
}
