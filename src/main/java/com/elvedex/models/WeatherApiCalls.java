/*
 * Builds pairs of Retrofit calls for weather, push tags, video sources, feedback, comments, a
 * blacklist check and ad configuration, each pair aimed at two of three backends. Every builder
 * asks ServerSwitch which pair to use: HaiYan then BaiYou when any HaiYan flag is set, BaiMiao
 * then BaiYou when BaiMiao is selected, otherwise BaiYou then HaiYan. The calls are only created
 * here, never executed, and come back in a list ordered first call then second. The weather and ad
 * builders share a static request count, kept in memory and in Prefs, that drops the first call
 * once it passes 30; setCount, decreaseCount and resetCount are the only public methods that
 * change it.
 */
package com.elvedex.models;

import com.elvedex.caiyundata.BaiMiaoApi;
import com.elvedex.caiyundata.BaiYouApi;
import com.elvedex.caiyundata.HaiYanApi;
import com.elvedex.caiyundata.responses.CaiyunResponse;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.caiyundata.responses.video.VideoSources;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.Prefs;
import com.elvedex.common.ServerSwitch;
import com.elvedex.common.advertise.AdvertiseConfig;
import com.elvedex.feedback.FeedbackResponse;
import com.elvedex.rpc.ApiFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class WeatherApiCalls {
    /**
     * Only the weather and ad builders log, recording which backend pair was chosen and which
     * calls were added; the other builders log nothing.
     */
    static Logger LOG = LoggerFactory.getLogger("WhiteWeatherApi");

    /**
     * All six arguments go unchanged to whichever two backends are chosen, so both calls ask for
     * the same place. The list holds one or two calls: the second is always present, and the first
     * only when the request count is at most 30.
     */
    public static List<Call<CaiyunResponse<WeatherResponse>>> getWeatherCalls(
            String lnglat,
            String cityId,
            String apiCityId,
            String district,
            String districtLnglat,
            String params
    ) {
        LOG.info("getWeatherApis");
        List<Call<CaiyunResponse<WeatherResponse>>> callList = new LinkedList<>();

        // Both start null, but every branch below assigns both, so no null reaches the list.
        Call<CaiyunResponse<WeatherResponse>> call1 = null;
        Call<CaiyunResponse<WeatherResponse>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()) {
            //缺省或者开关打开
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            // HaiYan is the first call and BaiYou the second whenever any of the three HaiYan
            // flags is true; this branch is tested first, so it wins even when BaiMiao is also
            // selected.
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);

            call1 = haiYanApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            call2 = baiYouApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            LOG.info("getWeatherApis,1 HaiYanApi,2 is BaiYouApi");
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            // Reached only when no HaiYan flag is set; BaiYou stays the second call, as in the
            // branch above.
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);

            call1 = baiMiaoApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            call2 = baiYouApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            LOG.info("getWeatherApis,1 BaiMiaoApi,2 is BaiYouApi");
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            // The fallback flips the order, so here BaiYou is the call the count check can drop,
            // while HaiYan is always kept.
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);

            call1 = baiYouApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            call2 = haiYanApi.getWeather(lnglat, cityId, apiCityId, district, districtLnglat, params);
            LOG.info("getWeatherApis,1 BaiYouApi,2 is HaiYanApi");
        }

        // -1 means the count has not been read yet; the stored value is fetched once and kept in
        // the field, so later builders skip Prefs. The read passes 0 as its fallback value.
        if (requestCount == -1) {
            requestCount = loadCount();
        }
        // The threshold is inclusive: with a count of 30 the list is [call1, call2]; with 31 it is
        // [call2] alone. A count of 0 keeps both.
        if (requestCount <= 30) {
            callList.add(call1);
            LOG.info("add 1");
        }
        // Added unconditionally and last, so the list is never empty and the surviving call is
        // always the second backend's.
        callList.add(call2);
        LOG.info("add 2");
        return callList;
    }

    /**
     * Prefs key holding the persisted copy of requestCount; the builders read it through
     * loadCount, and the three mutators write it.
     */
    private static final String COUNT_KEY = "countx_for_api";
    /**
     * -1 is a sentinel for not yet loaded and is replaced on first use by either builder or by any
     * mutator. Values above 30 make getWeatherCalls and readAdAppidCodeCalls skip their first
     * call.
     */
    private static int requestCount = -1;

    /**
     * Stores index + 10, regardless of the current value. For example, setCount(25) stores 35, which
     * drops the primary call, while setCount(20) stores 30, which still keeps it.
     */
    public static void setCount(int index) {
        // The field is set before Prefs is written, so the next builder sees the new count at once
        // without reloading.
        requestCount = index + 10;
        Prefs.putInt(COUNT_KEY, requestCount);
    }

    /**
     * Stores index - 1 and ignores the current count, so the caller supplies the base. For example,
     * decreaseCount(31) stores 30, and the primary call is back in the next list.
     */
    public static void decreaseCount(int index) {
        // Like setCount, this also replaces the -1 sentinel, so calling it before any builder
        // means the earlier stored value is never loaded.
        requestCount = index - 1;
        Prefs.putInt(COUNT_KEY, requestCount);
    }

    /**
     * Runs only while requestCount is -1, so Prefs is read once unless a mutator stores -1 again,
     * as setCount(-11) or decreaseCount(0) would.
     */
    private static int loadCount() {
        return Prefs.getInt(COUNT_KEY, 0);
    }

    /**
     * Setting 0 makes both builders include their first call again. The write is skipped when the
     * field already holds 0; from the unloaded -1 state it still writes, so the stored value is
     * overwritten without being read.
     */
    public static void resetCount() {
        if (requestCount != 0) {
            requestCount = 0;
            Prefs.putInt(COUNT_KEY, requestCount);
        }
    }

    /**
     * 华为推送设置
     */
    public static List<Call<PushResponse<String>>> huaWeiAlertTagCalls(String token,
                                                                         String appId,
                                                                         String cityId) {
        // Unlike the weather and ad builders, this ignores the request count and always returns
        // exactly two calls, first then second; token, appId and cityId reach both backends
        // unchanged.
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        Call<PushResponse<String>> call1 = null;
        Call<PushResponse<String>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.huaWeiAlertTag(token, appId, cityId);
            call2 = baiYouApi.huaWeiAlertTag(token, appId, cityId);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.huaWeiAlertTag(token, appId, cityId);
            call2 = baiYouApi.huaWeiAlertTag(token, appId, cityId);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            // In the fallback BaiYou leads and HaiYan follows, the reverse of the order used when
            // a HaiYan flag is set.
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.huaWeiAlertTag(token, appId, cityId);
            call2 = haiYanApi.huaWeiAlertTag(token, appId, cityId);
        }

        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * Same backend choice and order as huaWeiAlertTagCalls; today and tomorrow are passed to both
     * backends.
     */
    public static List<Call<PushResponse<String>>> huaWeiImportTagCalls(String token,
                                                                         String appId,
                                                                         boolean today,
                                                                         boolean tomorrow,
                                                                         String cityId) {
        // No count check here either, so the list always has two entries.
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        Call<PushResponse<String>> call1 = null;
        Call<PushResponse<String>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
            call2 = baiYouApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
            call2 = baiYouApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
            call2 = haiYanApi.huaWeiImportTag(token, appId, today, tomorrow, cityId);
        }
        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * Same backend choice and order as the other push tag calls. locatedCity goes to both backends
     * unchanged.
     */
    public static List<Call<PushResponse<String>>> alertTagCalls(String appKey,
                                                                 String registerId,
                                                                 String city,
                                                                 String locatedCity) {

        // Returns two calls regardless of the request count; appKey, registerId and city are
        // forwarded unchanged to both backends.
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        Call<PushResponse<String>> call1 = null;
        Call<PushResponse<String>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.alertTag(appKey, registerId, city, locatedCity);
            call2 = baiYouApi.alertTag(appKey, registerId, city, locatedCity);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.alertTag(appKey, registerId, city, locatedCity);
            call2 = baiYouApi.alertTag(appKey, registerId, city, locatedCity);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.alertTag(appKey, registerId, city, locatedCity);
            call2 = haiYanApi.alertTag(appKey, registerId, city, locatedCity);
        }
        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * Combines the appKey and registerId of alertTagCalls with the today and tomorrow flags of
     * huaWeiImportTagCalls; the list always holds two calls, the first backend's before the
     * second's.
     */
    public static List<Call<PushResponse<String>>> importTagCalls(String appKey,
                                                                  String registerId,
                                                                  boolean today,
                                                                  boolean tomorrow,
                                                                  String city) {
        List<Call<PushResponse<String>>> list = new ArrayList<>();
        Call<PushResponse<String>> call1 = null;
        Call<PushResponse<String>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.importTag(appKey, registerId, today, tomorrow, city);
            call2 = baiYouApi.importTag(appKey, registerId, today, tomorrow, city);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.importTag(appKey, registerId, today, tomorrow, city);
            call2 = baiYouApi.importTag(appKey, registerId, today, tomorrow, city);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.importTag(appKey, registerId, today, tomorrow, city);
            call2 = haiYanApi.importTag(appKey, registerId, today, tomorrow, city);
        }
        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * With no arguments the two calls differ only in backend: the list is [HaiYan, BaiYou] when a
     * HaiYan flag is set, [BaiMiao, BaiYou] when BaiMiao is selected, otherwise [BaiYou, HaiYan].
     */
    public static List<Call<VideoSources>> getVideoCalls() {
        List<Call<VideoSources>> list = new ArrayList<>();
        Call<VideoSources> call1 = null;
        Call<VideoSources> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);

            call1 = haiYanApi.getVideo();
            call2 = baiYouApi.getVideo();
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);

            call1 = baiMiaoApi.getVideo();
            call2 = baiYouApi.getVideo();
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);

            call1 = baiYouApi.getVideo();
            call2 = haiYanApi.getVideo();
        }

        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * Both calls carry the same five values, so if a caller executes both, the same feedback
     * reaches two backends; the count check does not apply here.
     */
    public static List<Call<FeedbackResponse<String>>> addFeedbackCalls(String smsId,
                                                                    String adCode,
                                                                    String contents,
                                                                    String userId,
                                                                    String pkg) {
        List<Call<FeedbackResponse<String>>> list = new ArrayList<>();
        Call<FeedbackResponse<String>> call1 = null;
        Call<FeedbackResponse<String>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.addFeedback(smsId, adCode, contents, userId, pkg);
            call2 = baiYouApi.addFeedback(smsId, adCode, contents, userId, pkg);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.addFeedback(smsId, adCode, contents, userId, pkg);
            call2 = baiYouApi.addFeedback(smsId, adCode, contents, userId, pkg);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.addFeedback(smsId, adCode, contents, userId, pkg);
            call2 = haiYanApi.addFeedback(smsId, adCode, contents, userId, pkg);
        }

        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * page and size are passed unchanged to both backends. Both calls fetch the same
     * page.
     */
    public static List<Call<FeedbackResponse<List<Comment>>>> loadCalls(String org, String sms, int page, int size) {
        // Always two calls; org and sms are forwarded to both backends just like page and size.
        List<Call<FeedbackResponse<List<Comment>>>> list = new ArrayList<>();
        Call<FeedbackResponse<List<Comment>>> call1 = null;
        Call<FeedbackResponse<List<Comment>>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.load(org, sms, page, size);
            call2 = baiYouApi.load(org, sms, page, size);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.load(org, sms, page, size);
            call2 = baiYouApi.load(org, sms, page, size);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.load(org, sms, page, size);
            call2 = haiYanApi.load(org, sms, page, size);
        }
        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * Same backend choice and order as the other calls, using the bcklist endpoint with only the
     * user.
     */
    public  static List<Call<PushResponse<Boolean>>> getBlacklistCalls(String user) {
        // Always returns two calls; the request count plays no part.
        List<Call<PushResponse<Boolean>>> list = new ArrayList<>();
        Call<PushResponse<Boolean>> call1 = null;
        Call<PushResponse<Boolean>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault()
                || ServerSwitch.isHaiYanSelected()
        ) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.bcklist(user);
            call2 = baiYouApi.bcklist(user);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.bcklist(user);
            call2 = baiYouApi.bcklist(user);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.bcklist(user);
            call2 = haiYanApi.bcklist(user);
        }
        list.add(call1);
        list.add(call2);
        return list;
    }

    /**
     * 读取广告appid与code
     */
    public static List<Call<PushResponse<AdvertiseConfig>>> readAdAppidCodeCalls(String flavor, int type) {
        // The only builder besides getWeatherCalls that applies the request count, so above 30 it
        // returns just the second backend's call. The log line prints flavor and type under the
        // labels it shows.
        LOG.info("read aapid appkey={},version={}", flavor, type);
        List<Call<PushResponse<AdvertiseConfig>>> list = new ArrayList<>();
        Call<PushResponse<AdvertiseConfig>> call1 = null;
        Call<PushResponse<AdvertiseConfig>> call2 = null;
        //请选择好的优先级
        if (ServerSwitch.isHaiYanPreferred()
                || ServerSwitch.isHaiYanDefault() || ServerSwitch.isHaiYanSelected()) {
            //允许默认海眼和白柚
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = haiYanApi.readAdAppidCode(flavor, type);
            call2 = baiYouApi.readAdAppidCode(flavor, type);
        } else if (ServerSwitch.isBaiMiaoSelected()) {
            //选中白猫和白柚
            BaiMiaoApi baiMiaoApi = ApiFactory.create(BaiMiaoApi.class);
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            call1 = baiMiaoApi.readAdAppidCode(flavor, type);
            call2 = baiYouApi.readAdAppidCode(flavor, type);
        } else {
            //默认选中海眼和白柚
            BaiYouApi baiYouApi = ApiFactory.create(BaiYouApi.class);
            HaiYanApi haiYanApi = ApiFactory.create(HaiYanApi.class);
            call1 = baiYouApi.readAdAppidCode(flavor, type);
            call2 = haiYanApi.readAdAppidCode(flavor, type);
        }
        // Same lazy load as in getWeatherCalls: whichever of the two builders runs first reads
        // Prefs, and the other reuses the value in the field.
        if (requestCount == -1) {
            requestCount = loadCount();
        }
        // Example: after setCount(25) the count is 35, so with a HaiYan flag set this list is
        // [BaiYou] only; after resetCount it is [HaiYan, BaiYou] again.
        if (requestCount <= 30) {
            list.add(call1);
        }
        // Always added last, so the list has one or two entries and is never empty.
        list.add(call2);

        return list;
    }
}
