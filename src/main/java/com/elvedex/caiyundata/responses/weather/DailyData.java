/*
 * Gson-mapped daily block of the weather reply. Each list holds one entry per day, and every entry
 * carries its own date, so entries of different lists can be matched by date; nothing here checks
 * that the lists are the same length. The day count is taken from the day-sky list alone. All
 * nested types are static and Serializable, so the whole block can be serialized along with the
 * reply that holds it.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Daily forecast, one entry per day (date "yyyy-MM-dd'T'00:00+08:00"): sunrise/sunset (astro),
 * temperature range, day (08h-20h) and night (20h-32h) sky, AQI, life indexes and the daily AQI
 * forecast (data.items).
 */
public class DailyData implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("astro")
    private List<Astro> astros;
    @SerializedName("temperature")
    private List<Temperature> temperatures;
    /**
     * The JSON keys name the hour ranges; day and night halves are separate lists, and each Skycon
     * has its own date for pairing them.
     */
    @SerializedName("skycon_08h_20h")
    private List<Skycon> dayDetails;
    @SerializedName("skycon_20h_32h")
    private List<Skycon> nightDetails;
    @SerializedName("air_quality")
    private AirQuality airQuality;
    @SerializedName("life_index")
    private LifeIndex lifeIndex;
    /**
     * Typed as DailyResponse.Data, whose AQI value is a String, unlike the double in
     * HourlyResponse.
     */
    @SerializedName("data")
    private DailyResponse.Data data;

    /**
     * Number of forecast days.
     */
    public int getDayCount() {
        // Counts only the day-sky list: with 15 day entries it returns 15 even if temperatures or
        // astros are shorter, and an absent list gives 0 instead of a NullPointerException.
        return dayDetails == null ? 0 : dayDetails.size();
    }

    /**
     * Same as getDayCount.
     */
    public int getCount() {
        return getDayCount();
    }

    public List<Astro> getAstros() {
        return astros;
    }

    public List<Temperature> getTemperatures() {
        return temperatures;
    }

    public List<Skycon> getDayDetails() {
        return dayDetails;
    }

    public List<Skycon> getNightDetails() {
        return nightDetails;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    public LifeIndex getLifeIndex() {
        return lifeIndex;
    }

    public DailyResponse.Data getData() {
        return data;
    }

    public static class Astro implements Serializable {
        @SerializedName("date")
        private String date;
        /**
         * sunrise and sunset arrive as objects with a time key, not as bare strings, hence the
         * Time wrapper.
         */
        @SerializedName("sunrise")
        private Time sunrise;
        @SerializedName("sunset")
        private Time sunset;

        public String getDate() {
            return date;
        }

        public Time getSunrise() {
            return sunrise;
        }

        public Time getSunset() {
            return sunset;
        }
    }

    /**
     * A clock time such as "07:12".
     */
    public static class Time implements Serializable {
        /**
         * The JSON key time is read into the field text.
         */
        @SerializedName("time")
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Temperature implements Serializable {
        @SerializedName("date")
        private String date;
        /**
         * max and min stay strings; parse them before comparing, since in string order "9" sorts
         * after "10".
         */
        @SerializedName("max")
        private String max;
        @SerializedName("min")
        private String min;

        public String getDate() {
            return date;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }

    /**
     * Sky condition code of a day or night half.
     */
    public static class Skycon implements Serializable {
        @SerializedName("date")
        private String date;
        /**
         * The JSON key value is read into the field skycon.
         */
        @SerializedName("value")
        private String skycon;

        public String getDate() {
            return date;
        }

        public String getSkycon() {
            return skycon;
        }
    }

    public static class AirQuality implements Serializable {
        /**
         * The JSON key aqi holds a list with one item per day, not a single value.
         */
        @SerializedName("aqi")
        private List<AqiItem> aqiList;

        public List<AqiItem> getAqiList() {
            return aqiList;
        }

        /**
         * AQI of one day: max, average and min, each by the chn and usa scale.
         */
        public static class AqiItem implements Serializable {
            @SerializedName("date")
            private String date;
            /**
             * Reuses AirQualityData.Aqi, so each of max, avg and min carries both a chn and a usa
             * string.
             */
            @SerializedName("max")
            private AirQualityData.Aqi max;
            @SerializedName("avg")
            private AirQualityData.Aqi avg;
            @SerializedName("min")
            private AirQualityData.Aqi min;

            public String getDate() {
                return date;
            }

            public AirQualityData.Aqi getMax() {
                return max;
            }

            public AirQualityData.Aqi getAvg() {
                return avg;
            }

            public AirQualityData.Aqi getMin() {
                return min;
            }
        }
    }

    /**
     * Life indexes per day: comfort, cold risk, ultraviolet and car washing.
     */
    public static class LifeIndex implements Serializable {
        /**
         * Each list has one item per day; coldRisk and carWashing are camelCase keys in the JSON,
         * unlike the snake_case keys of the outer block.
         */
        @SerializedName("comfort")
        private List<IndexItem> comfort;
        @SerializedName("coldRisk")
        private List<IndexItem> coldRisk;
        @SerializedName("ultraviolet")
        private List<IndexItem> ultraviolet;
        @SerializedName("carWashing")
        private List<IndexItem> carWashing;

        public List<IndexItem> getComfort() {
            return comfort;
        }

        public List<IndexItem> getColdRisk() {
            return coldRisk;
        }

        public List<IndexItem> getUltraviolet() {
            return ultraviolet;
        }

        public List<IndexItem> getCarWashing() {
            return carWashing;
        }
    }

    public static class IndexItem implements Serializable {
        /**
         * Only desc is mapped; Gson drops any other keys of an index item.
         */
        @SerializedName("desc")
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
