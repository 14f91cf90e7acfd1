package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Next-two-hours precipitation: a text such as "未来两小时不会下雨" and the intensity per minute.
 */
public class Minutely implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("description")
    private String description;
    @SerializedName("precipitation_2h")
    private List<Double> precipitation2h;

    public String getDescription() {
        return description;
    }

    public List<Double> getPrecipitation2h() {
        return precipitation2h;
    }
}
