package com.elvedex.common.advertise;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ad SDK id of the app: the appid of the ad platform.
 */
public class AdvertiseConfig implements Serializable {
    @SerializedName("appid")
    private String appId;

    public String getAppId() {
        return appId;
    }
}
