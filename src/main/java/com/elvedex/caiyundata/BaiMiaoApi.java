/*
 * Declares the Retrofit calls against this backend. A weather query and the list queries put their
 * arguments in the URL, while feedback and push-tag calls are form-encoded POSTs that carry fields
 * in the body. Each method only builds a Call; nothing is sent until the caller executes or
 * enqueues it, and one Call runs once. Replies are parsed into envelopes: CaiyunResponse for
 * weather, FeedbackResponse for feedback and PushResponse for blacklist, tags and ad ids, while
 * video sources come back bare.
 */
package com.elvedex.caiyundata;

import com.elvedex.caiyundata.responses.CaiyunResponse;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.caiyundata.responses.video.VideoSources;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.advertise.AdvertiseConfig;
import com.elvedex.feedback.FeedbackResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Main weather backend (白猫): weather, feedback, push tags, video and ad ids. Paths are relative, so they sit under the base URL's path
 * (registered by DataInitializer).
 */
public interface BaiMiaoApi {

    /**
     * Weather of one place, as the "result" of a Caiyun-style envelope.
     */
    @Headers("Cache-Control:no-store")
    @GET("weather")
    Call<CaiyunResponse<WeatherResponse>> getWeather(@Query("lnglat") String lnglat,
                                                     @Query("cityid") String cityId,
                                                     @Query("apiCityid") String apiCityId,
                                                     @Query("district") String district,
                                                     @Query("districtlnglat") String districtLnglat,
                                                     @Query("params") String params);

    /**
     * The five values go in the request body, not the URL; Retrofit leaves out a field whose
     * argument is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Call<FeedbackResponse<String>> addFeedback(@Field("sms_id") String smsId,
                                               @Field("ad_code") String adCode,
                                               @Field("contents") String contents,
                                               @Field("user_id") String userId,
                                               @Field("pkg") String pkg);

    /**
     * page and size are ints, so both are always in the query; a null org or sms is dropped from
     * it.
     */
    @GET("feedback/list")
    Call<FeedbackResponse<List<Comment>>> load(@Query("org") String org,
                                               @Query("sms") String sms,
                                               @Query("page") int page,
                                               @Query("size") int size);

    /**
     * The Boolean under data of the envelope is a wrapper, so it reads as null, not false, when
     * the server omits it.
     */
    @GET("push/blacklist")
    Call<PushResponse<Boolean>> bcklist(@Query("user") String user);

    /**
     * The push/hw paths key on token and app_id, whereas alertTag and importTag below key on
     * app_key and register_id.
     */
    @FormUrlEncoded
    @POST("push/hw/alert_tag")
    Call<PushResponse<String>> huaWeiAlertTag(@Field("token") String token,
                                              @Field("app_id") String appId,
                                              @Field("city_id") String cityId);

    /**
     * The two booleans are form-encoded as the text true or false.
     */
    @FormUrlEncoded
    @POST("push/hw/import_tag")
    Call<PushResponse<String>> huaWeiImportTag(@Field("token") String token,
                                               @Field("app_id") String appId,
                                               @Field("today") boolean today,
                                               @Field("tomorrow") boolean tomorrow,
                                               @Field("city_id") String cityId);

    /**
     * Sends the chosen city and the located city together in one request.
     */
    @FormUrlEncoded
    @POST("push/alert_tag")
    Call<PushResponse<String>> alertTag(@Field("app_key") String appKey,
                                        @Field("register_id") String registerId,
                                        @Field("city") String city,
                                        @Field("located_city") String locatedCity);

    @FormUrlEncoded
    @POST("push/import_tag")
    Call<PushResponse<String>> importTag(@Field("app_key") String appKey,
                                         @Field("register_id") String registerId,
                                         @Field("today") boolean today,
                                         @Field("tomorrow") boolean tomorrow,
                                         @Field("city") String city);

    /**
     * no-store keeps the reply out of the HTTP cache, so each call asks the server again.
     */
    @Headers("Cache-Control:no-store")
    @GET("video/sources")
    Call<VideoSources> getVideo();

    /**
     * type is a primitive and always sent; the AdvertiseConfig comes back under data of a
     * PushResponse.
     */
    @GET("ad/appid")
    Call<PushResponse<AdvertiseConfig>> readAdAppidCode(@Query("flavor") String flavor,
                                                        @Query("type") int type);
}
