/*
 * Retrofit endpoint for the radar list JSON, sent with Cache-Control no-store.
 */
package com.elvedex.addata;

import radar.RadarResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public  interface RadarApi {
   @Headers("Cache-Control:no-store")
   @GET("/desc/radar_list.json")
    Call<RadarResponse> getRadar();
}
