/*
 * Gson-mapped list of holidays from the calendar backend, each Day holding a name, a date string
 * and a count of days.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Public holidays of the year.
 */
public class Holiday implements Serializable {
    @SerializedName("list")
    private List<Day> list;

    public List<Day> getList() {
        return list;
    }

    public static class Day implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("date")
        private String date;
        /**
         * An int, so a reply without "days" leaves 0 here rather than null.
         */
        @SerializedName("days")
        private int days;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public int getDays() {
            return days;
        }
    }
}
