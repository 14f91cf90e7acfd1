package com.huawei.openalliance.ad.ppskit.db.bean;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class ContentRecord {
    private Object appInfo;

    public Object getAppInfo() {
        return appInfo;
    }
}

