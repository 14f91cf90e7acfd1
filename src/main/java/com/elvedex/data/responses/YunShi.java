/*
 * Gson-mapped fortune of one day: a date string, an integer score and a text summary.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fortune (运势) of one day.
 */
public class YunShi implements Serializable {
    @SerializedName("date")
    private String date;
    /**
     * Primitive int, so a reply lacking "score" reads as 0.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("summary")
    private String summary;

    public String getDate() {
        return date;
    }

    public int getScore() {
        return score;
    }

    public String getSummary() {
        return summary;
    }
}
