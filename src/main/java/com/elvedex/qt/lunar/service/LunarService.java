package com.elvedex.qt.lunar.service;

import com.elvedex.rpc.RetrofitClient;

import java.util.Map;

import io.reactivex.Observable;
import model.LunarInfoResponse;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Lunar calendar service: the lunar info of the days named in the parameter "dates"
 * (yyyyMMdd, several joined by '#'). Its base URL is the setting brise.server.
 */
public interface LunarService {

    @GET("lunar/info")
    Observable<LunarInfoResponse> requestLunarInfo(@QueryMap Map<String, String> params);

    static LunarService create() {
        String server = System.getProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:8080/");
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(server))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LunarService.class);
    }
}
