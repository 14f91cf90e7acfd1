/*
 * Registers three service interfaces with RetrofitClient, each through its own RetrofitBuilder, so
 * each service gets its own base URLs.
 */
package com.elvedex.addata;

import com.elvedex.models.apis.ConfigApi;
import com.elvedex.rpc.RetrofitBuilder;
import com.elvedex.rpc.RetrofitClient;

/**
 * Registers the base URLs of the config services (center config, ad/fb config and app token,
 * radar list) with RetrofitClient.
 */
public class AdDataManager {
    public static void init() {
        RetrofitClient.init(RetrofitBuilder.forService(ConfigApi.class)
                .setConfigUrl("https://config-main.example")
                .setFallbackUrl("https://config-alt.example").build());
        RetrofitClient.init(RetrofitBuilder.forService(AdConfigApi.class)
                .setConfigUrl("https://config-main.example")
                .setFallbackUrl("https://config-alt.example").build());
        // RadarApi sets only a config URL, while the two calls above also set a fallback URL.
        RetrofitClient.init(RetrofitBuilder.forService(RadarApi.class)
                .setConfigUrl("https://radar.example").build());
    }
}
