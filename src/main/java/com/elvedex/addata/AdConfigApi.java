/*
 * Declares the Retrofit GET endpoints for ad configuration JSON per variant, the matching FB
 * config files and an app token. Each endpoint sends Cache-Control no-store so responses are not
 * cached.
 */
package com.elvedex.addata;

import app.model.TokenBean;

import adconfig.AdConfigResponse;
import adconfig.FbConfigResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AdConfigApi {

    /**
     * 广告配置
     */
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_560/adconfig_ssyb.json")
    Call<AdConfigResponse> getSSYBAdConfig();


    /**
     * Ad-config variants differ only in file name; AdConfigModel calls the zhun one.
     */
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_560/adconfig_hy.json")
    Call<AdConfigResponse> getHyAdConfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_560/adconfig_ss.json")
    Call<AdConfigResponse> getSSAdConfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_560/adconfig_zhun.json")
    Call<AdConfigResponse> getZhunAdConfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_560/adconfig_zao.json")
    Call<AdConfigResponse> getZaoAdConfig();

    //fb

    @Headers("Cache-Control:no-store")
    @GET("/adconfig_355/fb_config_ssyb.json")
    Call<FbConfigResponse> getSSYBFBconfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_355/fb_config_hy.json")
    Call<FbConfigResponse> getHYFBconfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_355/fb_config_ss.json")
    Call<FbConfigResponse> getSSFBconfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_355/fb_config_zhun.json")
    Call<FbConfigResponse> getZhunFBconfig();
    @Headers("Cache-Control:no-store")
    @GET("/adconfig_355/fb_config_zao.json")
    Call<FbConfigResponse> getZAOFBconfig();

    /**
     * Token file read by AppKeyModel and stored in Prefs.
     */
    @Headers("Cache-Control:no-store")
    @GET("/caiyun-key/app_token.json")
    Call<TokenBean> getCaiYunAppToken();
}
