/*
 * Hands RetrofitClient one built entry per service interface, seven in all, covering weather, IP
 * location, calendar and lunar services. Which URLs a builder is given decides what that service
 * has: some get a test and a fallback URL, some only a main one.
 */
package com.elvedex.caiyundata;

import com.elvedex.data.CalendarApi;
import com.elvedex.qt.lunar.service.LunarService;
import com.elvedex.rpc.RetrofitBuilder;
import com.elvedex.rpc.RetrofitClient;

/**
 * Registers the base URLs of the weather backends and the calendar and lunar services with RetrofitClient.
 * Each backend keeps its own path, so one server (the brise.server setting) can tell them apart.
 */
public class DataInitializer {
    public static void init() {
        // The base URLs end in a slash, so a relative path such as weather resolves below the bm
        // segment instead of replacing it.
        RetrofitClient.init(RetrofitBuilder.forService(BaiMiaoApi.class)
                .setConfigUrl("https://weather-main.example/bm/")
                .setTestUrl("https://weather-test.example/bm/")
                .setFallbackUrl("https://weather-main-alt.example/bm/").build());
        // Like BaiMiaoApi, this entry gets a config, a test and a fallback URL.
        RetrofitClient.init(RetrofitBuilder.forService(BaiYouApi.class)
                .setConfigUrl("https://weather-second.example/by/")
                .setTestUrl("https://weather-test.example/by/")
                .setFallbackUrl("https://weather-second-alt.example/by/").build());
        // HaiYanApi has a config and a test URL but no fallback.
        RetrofitClient.init(RetrofitBuilder.forService(HaiYanApi.class)
                .setConfigUrl("https://weather-old.example/hy/")
                .setTestUrl("https://weather-test.example/hy/").build());
        // CaiYunApi, OctopusApi and LunarService set only a config URL; CalendarApi also has a
        // test URL.
        RetrofitClient.init(RetrofitBuilder.forService(CaiYunApi.class)
                .setConfigUrl("https://weather-caiyun.example/").build());
        RetrofitClient.init(RetrofitBuilder.forService(OctopusApi.class)
                .setConfigUrl("https://iplocation.example/").build());
        RetrofitClient.init(RetrofitBuilder.forService(CalendarApi.class)
                .setConfigUrl("https://calendar.example/")
                .setTestUrl("https://calendar-test.example/").build());
        RetrofitClient.init(RetrofitBuilder.forService(LunarService.class)
                .setConfigUrl("https://lunar.example/").build());
    }
}
