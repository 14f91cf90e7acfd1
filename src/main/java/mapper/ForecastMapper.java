/*
 * Builds plain item lists from a weather response: toDayItems walks the daily block by index, and
 * toHourlyItems walks a window of the hourly block. In each, one list drives the loop, and the
 * parallel lists are read at the same index only while they are long enough, so a shorter list
 * leaves fields at their defaults. A null response or a missing driving list gives an empty list,
 * never null.
 */
package mapper;

import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.HourlyWeather;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the weather reply into the items of the day strip and the hourly trend.
 */
public class ForecastMapper {

    /**
     * max and min are whole degrees; 0 also stands for a missing or unparseable value.
     */
    public static class DayItem {
        public String date;
        public String daySkycon;
        public String nightSkycon;
        public int max;
        public int min;
    }

    /**
     * skycon stays null, and both wind fields stay 0.0, when those hourly lists are shorter than
     * the temperature list.
     */
    public static class HourItem {
        public String time;
        public String skycon;
        public double temperature;
        public double windSpeed;
        public double windDirection;
    }

    /**
     * One item per day of the daily forecast, in its order.
     */
    public static List<DayItem> toDayItems(WeatherResponse weather) {
        List<DayItem> items = new ArrayList<>();
        DailyData daily = weather == null ? null : weather.getDaily();
        if (daily == null || daily.getDayDetails() == null) {
            return items;
        }
        // The loop runs to getDayCount and reads each day detail at the same index.
        for (int i = 0; i < daily.getDayCount(); i++) {
            DayItem item = new DayItem();
            item.date = daily.getDayDetails().get(i).getDate();
            item.daySkycon = daily.getDayDetails().get(i).getSkycon();
            if (daily.getNightDetails() != null && i < daily.getNightDetails().size()) {
                item.nightSkycon = daily.getNightDetails().get(i).getSkycon();
            }
            if (daily.getTemperatures() != null && i < daily.getTemperatures().size()) {
                // Missing or unparseable values become 0, which cannot be told apart from a real
                // 0°.
                item.max = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(i).getMax(), 0);
                item.min = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(i).getMin(), 0);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Hours start..start+count-1 of the hourly forecast: time "HH:mm", temperature, sky and wind.
     */
    public static List<HourItem> toHourlyItems(WeatherResponse weather, int start, int count) {
        List<HourItem> items = new ArrayList<>();
        HourlyWeather hourly = weather == null ? null : weather.getHourly();
        if (hourly == null || hourly.getTemperatures() == null) {
            return items;
        }
        // end is clamped to the list size, so start 20 with count 12 over 24 hours yields hours
        // 20..23; a start past the end yields an empty list.
        int end = Math.min(start + count, hourly.getTemperatures().size());
        for (int i = start; i < end; i++) {
            HourItem item = new HourItem();
            String datetime = hourly.getTemperatures().get(i).getDatetime();
            int separator = datetime == null ? -1 : datetime.indexOf('T');
            // Takes the five characters after 'T', so a value ending in "T14:00+08:00" gives
            // "14:00". Without a 'T', or with fewer than five characters after it, the raw string,
            // possibly null, is kept.
            item.time = separator >= 0 && datetime.length() >= separator + 6 ? datetime.substring(separator + 1, separator + 6) : datetime;
            item.temperature = hourly.getTemperatures().get(i).getValue();
            if (hourly.getSkycons() != null && i < hourly.getSkycons().size()) {
                item.skycon = hourly.getSkycons().get(i).getValue();
            }
            if (hourly.getWinds() != null && i < hourly.getWinds().size()) {
                item.windSpeed = hourly.getWinds().get(i).getSpeed();
                item.windDirection = hourly.getWinds().get(i).getDirection();
            }
            items.add(item);
        }
        return items;
    }
}
