/*
 * The outer class only namespaces two static Gson types: Data wraps the items list, and each Item
 * pairs a datetime string with an Aqi.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The daily AQI forecast inside the daily block ("data": {"items": [...]}).
 */
public class DailyResponse {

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
         * value is a String here, whereas HourlyResponse.Aqi reads a double; the two are separate
         * types and cannot stand in for each other.
         */
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
