/*
 * One no-store GET whose whole reply body is handed back as a String for the caller to parse.
 */
package com.elvedex.caiyundata;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * IP location service: answers a JSON text with the province name under "pname".
 */
public interface OctopusApi {
    @Headers("Cache-Control:no-store")
    @GET("ip/location")
    Call<String> ipLocation();
}
