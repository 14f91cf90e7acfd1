/*
 * Gson-mapped hourly block of the weather reply. Temperatures, sky codes and winds are separate
 * lists with one entry per hour, each entry carrying its own datetime so entries can be matched
 * across lists. Readings are doubles here, unlike the string values of the daily block, so an
 * absent number reads as 0.0 rather than null.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Hourly forecast: one entry per hour (datetime "yyyy-MM-dd'T'HH:mm+08:00") for temperature, sky
 * and wind, a summary text and the hourly AQI forecast (data.items).
 */
public class HourlyWeather implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("temperature")
    private List<HourlyTemperature> temperatures;
    @SerializedName("skycon")
    private List<HourlySkycon> skycons;
    @SerializedName("wind")
    private List<HourlyWind> winds;
    /**
     * Same data.items layout as the daily block, but typed HourlyResponse.Data, whose AQI value is
     * a double.
     */
    @SerializedName("data")
    private HourlyResponse.Data data;

    public Summary getSummary() {
        return summary;
    }

    public List<HourlyTemperature> getTemperatures() {
        return temperatures;
    }

    public List<HourlySkycon> getSkycons() {
        return skycons;
    }

    public List<HourlyWind> getWinds() {
        return winds;
    }

    public HourlyResponse.Data getData() {
        return data;
    }

    public static class Summary implements Serializable {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class HourlyTemperature implements Serializable {
        @SerializedName("datetime")
        private String datetime;
        /**
         * A primitive double, so a missing value key gives 0.0, which looks the same as a real
         * reading of zero degrees.
         */
        @SerializedName("value")
        private double value;

        public String getDatetime() {
            return datetime;
        }

        public double getValue() {
            return value;
        }
    }

    public static class HourlySkycon implements Serializable {
        @SerializedName("datetime")
        private String datetime;
        /**
         * Holds the sky condition code as text under the same value key that HourlyTemperature
         * reads as a double.
         */
        @SerializedName("value")
        private String value;

        public String getDatetime() {
            return datetime;
        }

        public String getValue() {
            return value;
        }
    }

    public static class HourlyWind implements Serializable {
        @SerializedName("datetime")
        private String datetime;
        /**
         * speed and direction are kept as sent, with no unit conversion, and default to 0.0 when
         * absent.
         */
        @SerializedName("speed")
        private double speed;
        @SerializedName("direction")
        private double direction;

        public String getDatetime() {
            return datetime;
        }

        public double getSpeed() {
            return speed;
        }

        public double getDirection() {
            return direction;
        }
    }
}
