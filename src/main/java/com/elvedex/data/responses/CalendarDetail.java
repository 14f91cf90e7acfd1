/*
 * Gson maps one calendar day from the backend's JSON onto these fields by their serialized names;
 * a key missing from the reply leaves its field null, so yi and ji may be null rather than empty
 * lists.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One calendar day: solar and lunar date, almanac good (yi) and bad (ji) activities.
 */
public class CalendarDetail implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("lunar")
    private String lunar;
    @SerializedName("week")
    private String week;
    @SerializedName("yi")
    private List<String> yi;
    @SerializedName("ji")
    private List<String> ji;

    public String getDate() {
        return date;
    }

    public String getLunar() {
        return lunar;
    }

    public String getWeek() {
        return week;
    }

    public List<String> getYi() {
        return yi;
    }

    public List<String> getJi() {
        return ji;
    }
}
