package com.huawei.openalliance.ad.ppskit.linked.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class LinkedAppDetailView extends FrameLayout {
    public LinkedAppDetailView(Context context) {
        super(context);
    }

    public void setAdLandingData(ContentRecord record) {
    }
}

