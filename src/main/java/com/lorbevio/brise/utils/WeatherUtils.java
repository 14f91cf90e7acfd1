/*
 * Holds lookups shared by the weather cards and the widgets: a fixed table from sky codes to
 * Chinese text, a check of whether a response's daily list begins today, and a bounds-checked AQI
 * read by day index. The table is filled once in the static block and is only read afterwards.
 * getWeatherText builds on getSkyconDesc, and hasCurrentDay decides the offset that other code
 * uses to find today's entry.
 */
package com.lorbevio.brise.utils;

import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text, level and icon lookups for the weather cards.
 */
public class WeatherUtils {
    private static final WeatherUtils INSTANCE = new WeatherUtils();
    /**
     * Keys are the exact upper-case codes and lookups are case-sensitive; the day and night
     * variants map to the same text.
     */
    private static final Map<String, String> SKYCON_TEXT = new HashMap<>();

    static {
        SKYCON_TEXT.put("CLEAR_DAY", "晴");
        SKYCON_TEXT.put("CLEAR_NIGHT", "晴");
        SKYCON_TEXT.put("PARTLY_CLOUDY_DAY", "多云");
        SKYCON_TEXT.put("PARTLY_CLOUDY_NIGHT", "多云");
        SKYCON_TEXT.put("CLOUDY", "阴");
        SKYCON_TEXT.put("LIGHT_HAZE", "轻度雾霾");
        SKYCON_TEXT.put("MODERATE_HAZE", "中度雾霾");
        SKYCON_TEXT.put("HEAVY_HAZE", "重度雾霾");
        SKYCON_TEXT.put("LIGHT_RAIN", "小雨");
        SKYCON_TEXT.put("MODERATE_RAIN", "中雨");
        SKYCON_TEXT.put("HEAVY_RAIN", "大雨");
        SKYCON_TEXT.put("STORM_RAIN", "暴雨");
        SKYCON_TEXT.put("FOG", "雾");
        SKYCON_TEXT.put("LIGHT_SNOW", "小雪");
        SKYCON_TEXT.put("MODERATE_SNOW", "中雪");
        SKYCON_TEXT.put("HEAVY_SNOW", "大雪");
        SKYCON_TEXT.put("STORM_SNOW", "暴雪");
        SKYCON_TEXT.put("DUST", "浮尘");
        SKYCON_TEXT.put("SAND", "沙尘");
        SKYCON_TEXT.put("WIND", "大风");
    }

    public static WeatherUtils getInstance() {
        return INSTANCE;
    }

    /** The user id sent with feedback: the device id. */
    public static String getUserId() {
        return DeviceUtils.getDeviceId();
    }

    /**
     * Whether the daily list starts with today; otherwise its first day is yesterday. The day
     * strip starts with yesterday either way: a column without data leads a list that starts today.
     */
    public static boolean hasCurrentDay(WeatherResponse weather) {
        try {
            // A null anywhere on this chain, an empty list, or an exception from the date check
            // lands in the catch and counts as "not today", so callers then read index 1.
            return DateFormatFactory.isToday(weather.getDaily().getDayDetails().get(0).getDate());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The average Chinese AQI of day index, or 0 when there is none.
     */
    public static int getAqiByIndex(List<DailyData.AirQuality.AqiItem> aqiList, int index) {
        // A null list, an out-of-range index or a day without an average gives 0. A non-numeric
        // chn value also gives 0 through the parse default, so 0 cannot be told apart from missing
        // data.
        if (aqiList == null || index < 0 || index >= aqiList.size() || aqiList.get(index).getAvg() == null) {
            return 0;
        }
        return NumberUtils.parseIntOrDefault(aqiList.get(index).getAvg().getChn(), 0);
    }

    /**
     * Chinese text of a sky code, e.g. "CLEAR_DAY" gives "晴"; the code itself when unknown.
     */
    public String getSkyconDesc(String skycon) {
        if (skycon == null) {
            // Null gives the empty string, which getWeatherText treats as having no night half.
            return "";
        }
        String text = SKYCON_TEXT.get(skycon);
        // An unknown code passes through unchanged, so "THUNDER" stays "THUNDER".
        return text == null ? skycon : text;
    }

    /**
     * "晴" when day and night are alike, else "晴转多云".
     */
    public String getWeatherText(String daySkycon, String nightSkycon) {
        String day = getSkyconDesc(daySkycon);
        String night = getSkyconDesc(nightSkycon);
        // Day "CLEAR_DAY" and night "CLEAR_NIGHT" both give "晴", so the result is just "晴"; with
        // night "CLOUDY" it becomes "晴转阴". A null day code gives "" and therefore "转阴".
        if (night.isEmpty() || night.equals(day)) {
            return day;
        }
        return day + "转" + night;
    }
}
