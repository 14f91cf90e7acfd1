package com.elvedex.common.advertise;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Ad SDK ids of the app: the appid of the ad platform and the code id of each ad position.
 */
public class AdvertiseConfig implements Serializable {
    @SerializedName("appid")
    private String appId;
    @SerializedName("codeids")
    private Map<String, String> codeIds;

    public String getAppId() {
        return appId;
    }

    public Map<String, String> getCodeIds() {
        return codeIds;
    }
}
