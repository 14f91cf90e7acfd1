/*
 * Holds the minutely block's single text summary. Gson fills it from the "description" key, and
 * the field stays null when the reply has no such key.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Next-two-hours precipitation as a text such as "未来两小时不会下雨".
 */
public class Minutely implements Serializable {
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
