package com.huawei.openalliance.ad.ppskit;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class LinkedAdData {
    private ContentRecord contentRecord;

    public ContentRecord getContentRecord() {
        return contentRecord;
    }
}

