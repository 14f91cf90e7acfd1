package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tool entry of the calendar page (name and link).
 */
public class Tool implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
