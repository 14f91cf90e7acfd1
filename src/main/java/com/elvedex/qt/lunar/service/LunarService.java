/*
 * Retrofit interface for the lunar endpoint. create builds it through RetrofitClient, which throws
 * IllegalStateException unless a base URL was registered first, and each call returns an RxJava
 * Observable that does nothing until subscribed.
 */
package com.elvedex.qt.lunar.service;

import com.elvedex.rpc.RetrofitClient;

import java.util.Map;

import io.reactivex.Observable;
import model.LunarInfoResponse;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Lunar calendar service: the lunar info of the days named in the parameter "dates"
 * (yyyyMMdd, several joined by '#'). Its base URL is registered by DataInitializer.
 */
public interface LunarService {

    @GET("lunar/info")
    Observable<LunarInfoResponse> requestLunarInfo(@QueryMap Map<String, String> params);

    static LunarService create() {
        return RetrofitClient.create(LunarService.class);
    }
}
