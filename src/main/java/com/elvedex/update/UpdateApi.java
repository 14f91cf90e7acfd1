/*
 * Retrofit endpoints for three update manifests, each a GET returning an UpdateResponse. The
 * no-store Cache-Control header asks that no response be cached.
 */
package com.elvedex.update;

import model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface UpdateApi {

  @Headers("Cache-Control:no-store")
  @GET("/update/exact/update.json")
  Call<UpdateResponse> checkExactUpdate();

  @Headers("Cache-Control:no-store")
  @GET("/update/exwhite/update.json")
  Call<UpdateResponse> checkNoobUpdate();

  @Headers("Cache-Control:no-store")
  @GET("/update/exwhiteself/update.json")
  Call<UpdateResponse> checkExactSelfUpdate();

}
