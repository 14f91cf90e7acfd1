/*
 * Gson maps a weather reply's result object onto this class, one field per block, and the app
 * stamps updateTime and may reset status before the object is cached. getDetail wraps this same
 * instance in a Detail view that reads and writes the realtime block through index-taking methods.
 * No copy is made, so Detail's setters change the Realtime object this response holds.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "result" of a Caiyun-style weather reply: realtime, minutely, hourly and daily. update_time
 * is set by the app when the weather arrives (ms) and kept in the cached JSON.
 */
public class WeatherResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("realtime")
    private Realtime realtime;
    @SerializedName("minutely")
    private Minutely minutely;
    @SerializedName("hourly")
    private HourlyWeather hourly;
    @SerializedName("daily")
    private DailyData daily;
    /**
     * Milliseconds. It is 0 until setUpdateTime is called, since a fresh reply carries no such
     * key.
     */
    @SerializedName("update_time")
    private long updateTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Realtime getRealtime() {
        return realtime;
    }

    public Minutely getMinutely() {
        return minutely;
    }

    public HourlyWeather getHourly() {
        return hourly;
    }

    public DailyData getDaily() {
        return daily;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The realtime values by index; index 0 is the realtime block (the only one).
     */
    public Detail getDetail() {
        // Returns a new Detail on each call. This null check is what protects every Detail method,
        // because they dereference realtime without checking it.
        return realtime == null ? null : new Detail(this);
    }

    /**
     * A live view over one WeatherResponse. Every index argument is ignored, so index 3 reads and
     * writes the same realtime block as index 0.
     */
    public static class Detail {
        private final WeatherResponse weather;

        Detail(WeatherResponse weather) {
            this.weather = weather;
        }

        /**
         * 1 when the realtime block reports "ok", else 0.
         */
        public int getStatusCode() {
            // Reads the realtime block's status, not the top-level status field. A null status
            // gives 0.
            return "ok".equals(weather.realtime.getStatus()) ? 1 : 0;
        }

        public double getTemperature(int index) {
            return weather.realtime.getTemperature();
        }

        public void setTemperature(double temperature, int index) {
            // Writes straight into the package-private field, so the new value also shows in
            // getRealtime().getTemperature().
            weather.realtime.temperature = temperature;
        }

        public String getSkycon(int index) {
            return weather.realtime.getSkycon();
        }

        public void setSkycon(String skycon, int index) {
            weather.realtime.skycon = skycon;
        }

        public Realtime.Wind getWind(int index) {
            return weather.realtime.getWind();
        }

        public void setWind(Realtime.Wind wind, int index) {
            weather.realtime.wind = wind;
        }

        public AirQualityData.AqiValues getAirQuality(int index) {
            return weather.realtime.getAirQuality();
        }

        public void setAirQuality(AirQualityData.AqiValues airQuality, int index) {
            weather.realtime.airQuality = airQuality;
        }
    }
}
