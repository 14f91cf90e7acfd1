/*
 * Groups the Gson-mapped air quality types as static nested classes; the outer class holds no data
 * itself. AqiValues is the realtime block: pollutant readings as strings plus two nested objects,
 * Aqi and Description, each with a chn and a usa entry. Aqi is reused by DailyData for the daily
 * max, average and min.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Air quality blocks of the weather reply.
 */
public class AirQualityData {

    /**
     * Realtime air quality: pollutant concentrations (μg/m³, CO in mg/m³) and the AQI.
     */
    public static class AqiValues implements Serializable {
        /**
         * All readings are strings as sent, so they must be parsed before any arithmetic, and a
         * missing key stays null.
         */
        @SerializedName("pm25")
        private String pm25;
        @SerializedName("pm10")
        private String pm10;
        @SerializedName("o3")
        private String o3;
        @SerializedName("so2")
        private String so2;
        @SerializedName("no2")
        private String no2;
        @SerializedName("co")
        private String co;
        /**
         * A nested object with chn and usa keys, not a bare number.
         */
        @SerializedName("aqi")
        private Aqi aqi;
        @SerializedName("description")
        private Description description;

        public String getPm25() {
            return pm25;
        }

        public String getPm10() {
            return pm10;
        }

        public String getO3() {
            return o3;
        }

        public String getSo2() {
            return so2;
        }

        public String getNo2() {
            return no2;
        }

        public String getCo() {
            return co;
        }

        public Aqi getAqi() {
            return aqi;
        }

        public Description getDescription() {
            return description;
        }
    }

    /**
     * AQI by the Chinese (chn) and US (usa) scale.
     */
    public static class Aqi implements Serializable {
        /**
         * Both scales are kept as the strings sent, so the getters below do no conversion.
         */
        @SerializedName("chn")
        private String chn;
        @SerializedName("usa")
        private String usa;

        public String getChn() {
            return chn;
        }

        /**
         * Same value as getChn.
         */
        public String getChnValue() {
            return chn;
        }

        /**
         * Same value as getChn.
         */
        public String getValue() {
            return chn;
        }

        public String getUsa() {
            return usa;
        }
    }

    /**
     * Level text, e.g. "良".
     */
    public static class Description implements Serializable {
        /**
         * Same chn and usa key layout as Aqi, but holds the level text rather than a number.
         */
        @SerializedName("chn")
        private String chn;
        @SerializedName("usa")
        private String usa;

        public String getChn() {
            return chn;
        }

        public String getUsa() {
            return usa;
        }
    }
}
