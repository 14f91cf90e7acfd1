/*
 * Builds Retrofit call lists that send the same request to two backends, a BaiMiaoApi client first
 * and a BaiYouApi client second, so callers can try them in list order. Each method creates fresh
 * clients through RpcClient and returns calls that have not yet run. The weather and ad-config
 * builders read a static counter, which is loaded lazily from Prefs and kept in step with it by
 * the set, decrease and reset methods. When the counter is above 30, the BaiMiaoApi call is left
 * out and the list holds only the BaiYouApi call, so callers that index the list by stage must
 * check its size.
 */
package com.elvedex.models;

import com.elvedex.caiyundata.BaiMiaoApi;
import com.elvedex.caiyundata.BaiYouApi;
import com.elvedex.caiyundata.responses.CaiyunResponse;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.caiyundata.responses.video.VideoSources;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.Prefs;
import com.elvedex.common.advertise.AdvertiseConfig;
import com.elvedex.feedback.FeedbackResponse;
import com.elvedex.rpc.RpcClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class WeatherApiRequests {
    static Logger LOG = LoggerFactory.getLogger("WhiteWeatherApi");
    /**
     * Prefs key under which the counter survives restarts; every mutator below writes the
     * in-memory copy and the stored value together.
     */
    private final static String COUNT_KEY = "countx_for_api";

    // Persisted counter; the main API is skipped while it is above 30.
    private static int mainApiCount = -1;

    /**
     * Defaults to 0, which keeps the main call in the list on a first run.
     */
    private static int loadMainApiCount() {
        return Prefs.getInt(COUNT_KEY, 0);
    }

    /**
     * Stores index plus 10 rather than the index itself; for example, index 0 yields 10, which is
     * still at or below the 30 limit, so the main call stays in the next list.
     */
    public static void setMainApiCount(int index) {
        mainApiCount = index + 10;
        Prefs.putInt(COUNT_KEY, mainApiCount);
    }

    /**
     * Stores index minus 1; index 0 yields -1, which the builders treat as not yet loaded and read
     * again from Prefs.
     */
    public static void decreaseMainApiCount(int index) {
        mainApiCount = index - 1;
        Prefs.putInt(COUNT_KEY, mainApiCount);
    }

    /**
     * Writes to Prefs only when the value changes, so repeated main-backend successes cause no
     * extra preference writes.
     */
    public static void resetMainApiCount() {
        if (mainApiCount != 0) {
            mainApiCount = 0;
            Prefs.putInt(COUNT_KEY, mainApiCount);
        }
    }

    /**
     * Returns both feedback calls in fixed order regardless of the counter, with the same
     * arguments sent to each backend.
     */
    public static List<Call<FeedbackResponse<String>>> createFeedbackCalls(
            String smsId,
            String adCode,
            String contents,
            String userId,
            String pkg
    ) {
        List<Call<FeedbackResponse<String>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<FeedbackResponse<String>> c1 = bmApi.addFeedback(smsId, adCode, contents, userId, pkg);
        Call<FeedbackResponse<String>> c2 = byApi.addFeedback(smsId, adCode, contents, userId, pkg);

        list.add(c1);
        list.add(c2);

        return list;
    }


    /**
     * Uses the same two-backend pattern for the blacklist request, keyed only by userId; the
     * counter is not checked.
     */
    public static List<Call<PushResponse<Boolean>>> createBlacklistCalls(
            String userId
    ) {
        List<Call<PushResponse<Boolean>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<Boolean>> c1 = bmApi.bcklist(userId);
        Call<PushResponse<Boolean>> c2 = byApi.bcklist(userId);

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * Always returns two calls carrying token, appId and cityId, with BaiMiaoApi first.
     */
    public static List<Call<PushResponse<String>>> createHuaweiAlertTagCalls(
            String token,
            String appId,
            String cityId
    ) {
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<String>> c1 = bmApi.huaWeiAlertTag(token, appId, cityId);
        Call<PushResponse<String>> c2 = byApi.huaWeiAlertTag(token, appId, cityId);

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * The today and tomorrow flags go unchanged to both backends; the list always has two entries.
     */
    public static List<Call<PushResponse<String>>> createHuaweiImportTagCalls(
            String token,
            String appId,
            boolean today,
            boolean tomorrow,
            String cityId
    ) {
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<String>> c1 = bmApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
        Call<PushResponse<String>> c2 = byApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * Keyed by appKey and registerId plus both the chosen city and the located city; both
     * backends, in fixed order.
     */
    public static List<Call<PushResponse<String>>> createAlertTagCalls(
            String appKey,
            String registerId,
            String city,
            String locatedCity
    ) {
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<String>> c1 = bmApi.alertTag(appKey, registerId, city, locatedCity);
        Call<PushResponse<String>> c2 = byApi.alertTag(appKey, registerId, city, locatedCity);

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * Like the alert-tag builder but with the day flags and a single city; the counter is not
     * consulted.
     */
    public static List<Call<PushResponse<String>>> createImportTagCalls(
            String appKey,
            String registerId,
            boolean today,
            boolean tomorrow,
            String city
    ) {
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<String>> c1 = bmApi.importTag(appKey, registerId, today, tomorrow, city);
        Call<PushResponse<String>> c2 = byApi.importTag(appKey, registerId, today, tomorrow, city);

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * Takes no parameters and returns one getVideo call per backend.
     */
    public static List<Call<VideoSources>> createVideoCalls() {
        List<Call<VideoSources>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<VideoSources> c1 = bmApi.getVideo();
        Call<VideoSources> c2 = byApi.getVideo();

        list.add(c1);
        list.add(c2);

        return list;
    }

    /**
     * The list length depends on the counter: two calls when it is at most 30, one otherwise.
     * Callers such as WhiteWeatherModel use the index as a stage, so index 0 is the main backend
     * only when the size is 2.
     */
    public static List<Call<CaiyunResponse<WeatherResponse>>> createWeatherCalls(
            String lnglat,
            String cityId,
            String apiCityId,
            String district,
            String districtLnglat,
            String params
    ) {
        LOG.info("getWeatherApis");
        List<Call<CaiyunResponse<WeatherResponse>>> callList = new LinkedList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<CaiyunResponse<WeatherResponse>> c1 = bmApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
        Call<CaiyunResponse<WeatherResponse>> c2 = byApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);

        LOG.info("getWeatherApis,1 BaiMiaoApi,2 is BaiYouApi");
        // The lazy load runs after both calls are built, so both clients are created even when the
        // first call is dropped.
        if (mainApiCount == -1) {
            mainApiCount = loadMainApiCount();
        }
        // For example, a stored 31 drops c1 and leaves [c2], while a stored 30 keeps [c1, c2].
        if (mainApiCount <= 30) {
            callList.add(c1);
            LOG.info("add 1");
        }
        callList.add(c2);
        LOG.info("add 2");

        return callList;
    }

    /**
     * Page and size are forwarded as given to both backends.
     */
    public static List<Call<FeedbackResponse<List<Comment>>>> createLoadCalls(
            String org, String sms, int page, int size
    ) {
        List<Call<FeedbackResponse<List<Comment>>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<FeedbackResponse<List<Comment>>> c1 = bmApi.load(org, sms, page, size);
        Call<FeedbackResponse<List<Comment>>> c2 = byApi.load(org, sms, page, size);

        list.add(c1);
        list.add(c2);

        return list;
    }


    /**
     * Follows the same counter rule as the weather list, so a caller must not assume index 0 is
     * BaiMiaoApi.
     */
    public static List<Call<PushResponse<AdvertiseConfig>>> createAdAppidCalls(String flavor, int type) {
        LOG.info("read aapid appkey={},version={}", flavor, type);
        List<Call<PushResponse<AdvertiseConfig>>> list = new ArrayList<>();
        BaiMiaoApi bmApi = RpcClient.create(BaiMiaoApi.class);
        BaiYouApi byApi = RpcClient.create(BaiYouApi.class);
        Call<PushResponse<AdvertiseConfig>> c1 = bmApi.readAdAppidCode(flavor, type);
        Call<PushResponse<AdvertiseConfig>> c2 = byApi.readAdAppidCode(flavor, type);
        // Shares the lazy load with the weather builder; whichever runs first reads Prefs.
        if (mainApiCount == -1) {
            mainApiCount = loadMainApiCount();
        }
        if (mainApiCount <= 30) {
            list.add(c1);
        }
        list.add(c2);
        return list;
    }
}
