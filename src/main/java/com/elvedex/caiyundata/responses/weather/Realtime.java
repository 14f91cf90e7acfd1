/*
 * Gson fills the realtime block from its JSON keys. The fields are package-private so that
 * WeatherResponse.Detail can overwrite them in place, while outside code only reads them through
 * the getters. Wind is the nested "wind" object, and air quality reuses AirQualityData.AqiValues.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Current conditions: temperature (°C), sky condition code (e.g. CLEAR_DAY, LIGHT_RAIN), wind
 * and air quality.
 */
public class Realtime implements Serializable {
    /**
     * WeatherResponse.Detail.getStatusCode compares this with "ok". It is null when the key is
     * missing.
     */
    @SerializedName("status")
    String status;
    /**
     * A missing key leaves 0.0, which cannot be told apart from a real zero reading.
     */
    @SerializedName("temperature")
    double temperature;
    @SerializedName("skycon")
    String skycon;
    @SerializedName("wind")
    Wind wind;
    @SerializedName("air_quality")
    AirQualityData.AqiValues airQuality;

    public String getStatus() {
        return status;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getSkycon() {
        return skycon;
    }

    public Wind getWind() {
        return wind;
    }

    public AirQualityData.AqiValues getAirQuality() {
        return airQuality;
    }

    /**
     * Same block as getAirQuality.
     */
    public AirQualityData.AqiValues getAir() {
        return airQuality;
    }

    /**
     * Speed and direction stay 0.0 when their keys are absent from the "wind" object.
     */
    public static class Wind implements Serializable {
        @SerializedName("speed")
        private double speed;
        @SerializedName("direction")
        private double direction;

        public double getSpeed() {
            return speed;
        }

        public double getDirection() {
            return direction;
        }
    }
}
