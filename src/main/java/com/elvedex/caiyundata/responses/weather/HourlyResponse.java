/*
 * Same shape as DailyResponse, with Data holding items that each pair a datetime with an Aqi, but
 * as a separate set of classes.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The hourly AQI forecast inside the hourly block ("data": {"items": [...]}).
 */
public class HourlyResponse {

    public static class Data implements Serializable {
        @SerializedName("items")
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public static class Item implements Serializable {
            @SerializedName("datetime")
            private String datetime;
            @SerializedName("aqi")
            private Aqi aqi;

            public String getDatetime() {
                return datetime;
            }

            public Aqi getAqi() {
                return aqi;
            }
        }
    }

    public static class Aqi implements Serializable {
        /**
         * A primitive double: a missing value reads as 0.0, and text that is not a number makes
         * Gson fail the whole parse.
         */
        @SerializedName("value")
        private double value;

        public double getValue() {
            return value;
        }
    }
}
