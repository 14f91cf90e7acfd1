/*
 * Declares one Retrofit GET in which both the token and the coordinate pair are path segments,
 * answering with the same weather envelope as the other backends.
 */
package com.elvedex.caiyundata;

import com.elvedex.caiyundata.responses.CaiyunResponse;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Caiyun weather API, the last stage of WhiteWeatherModel: /v2.5/{token}/{lng,lat}/weather.json.
 */
public interface CaiYunApi {
    /**
     * The query options are fixed in the path, so every call asks for alerts, 15 days and 48
     * hours.
     */
    @GET("v2.5/{token}/{lnglat}/weather.json?alert=true&dailysteps=15&hourlysteps=48")
    Call<CaiyunResponse<WeatherResponse>> getWeather(@Path("token") String token,
                                                     @Path("lnglat") String lnglat);
}
