/*
 * Every getter accepts a null response and returns its fallback instead of throwing. Daily values
 * go through the private today helper, which asks WeatherUtils.hasCurrentDay whether to read index
 * 0 or 1, so all daily lists are read at the same offset. Icons come from WeatherIconMapper and
 * texts from WeatherUtils.
 */
package com.lorbevio.brise.widgets.helper;

import com.lorbevio.brise.utils.WeatherIconMapper;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.NumberUtils;

import java.util.List;

/**
 * Texts and icons of the notification and the widgets, read from one weather response: the
 * realtime block for "now", today's entry of the daily lists for the day's range and text.
 * Missing data gives "--" (temperatures) or "" (texts).
 */
public class WeatherWidgetFormatter {

    private static final String NO_VALUE = "--";

    /** Icon of the current sky code. */
    public static int getWeatherIconRes(WeatherResponse weather) {
        String skycon = weather == null || weather.getRealtime() == null ? null : weather.getRealtime().getSkycon();
        return WeatherIconMapper.getInstance().getIconResource(skycon);
    }

    /** Current temperature, rounded, e.g. "23°". */
    public static String getCurrentTemperatureValue(WeatherResponse weather) {
        if (weather == null || weather.getRealtime() == null) {
            return NO_VALUE;
        }
        // The realtime value goes through Math.round, so 22.5 shows "23°" and -0.5 shows "0°".
        return Math.round(weather.getRealtime().getTemperature()) + "°";
    }

    /** Today's low and high, e.g. "18~26°". */
    public static String getTemperatureRangeShort(WeatherResponse weather) {
        // A null response or daily block passes a null list, which today turns into null and so
        // into "--".
        DailyData.Temperature today = today(weather == null || weather.getDaily() == null ? null : weather.getDaily().getTemperatures(), weather);
        if (today == null) {
            return NO_VALUE;
        }
        // Each bound is rounded on its own, so min "17.6" and max "26.2" give "18~26°". An
        // unparseable bound shows "--" in its place, for example "--~26°".
        return round(today.getMin()) + "~" + round(today.getMax()) + "°";
    }

    /** Text of the current sky code, e.g. "多云". */
    public static String getCurrentWeatherText(WeatherResponse weather) {
        if (weather == null || weather.getRealtime() == null) {
            return "";
        }
        return WeatherUtils.getInstance().getSkyconDesc(weather.getRealtime().getSkycon());
    }

    /** Today's text from its day and night halves, e.g. "晴转多云". */
    public static String getDailyWeatherText(WeatherResponse weather) {
        if (weather == null || weather.getDaily() == null) {
            return "";
        }
        DailyData.Skycon day = today(weather.getDaily().getDayDetails(), weather);
        // A missing night entry passes null to getWeatherText, which then returns the day text
        // alone.
        DailyData.Skycon night = today(weather.getDaily().getNightDetails(), weather);
        if (day == null) {
            return "";
        }
        return WeatherUtils.getInstance().getWeatherText(day.getSkycon(), night == null ? null : night.getSkycon());
    }

    /** The entry of today: the first when the lists start with today, else the second. */
    private static <T> T today(List<T> list, WeatherResponse weather) {
        // When the daily details start with yesterday, index 1 is today; a list with only one
        // entry then yields null.
        int index = WeatherUtils.hasCurrentDay(weather) ? 0 : 1;
        if (list == null || list.size() <= index) {
            return null;
        }
        return list.get(index);
    }

    private static String round(String value) {
        // NaN marks a failed parse so it can be told apart from a real 0, which rounds to "0".
        double d = NumberUtils.parseDoubleOrDefault(value, Double.NaN);
        return Double.isNaN(d) ? NO_VALUE : String.valueOf(Math.round(d));
    }
}
