/*
 * Retrofit declaration of the one GET that fetches the center config JSON as a CenterConfig.
 */
package com.elvedex.models.apis;

import com.elvedex.models.items.CenterConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ConfigApi {
    /**
     * no-store asks caches not to keep the response, so each call fetches fresh config.
     */
    @Headers("Cache-Control:no-store")
    @GET("/exact_config/center_config.json")
    Call<CenterConfig> getConfig();
}
