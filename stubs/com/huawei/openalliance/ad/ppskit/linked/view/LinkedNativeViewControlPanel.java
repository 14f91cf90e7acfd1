package com.huawei.openalliance.ad.ppskit.linked.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class LinkedNativeViewControlPanel extends FrameLayout {
    public LinkedNativeViewControlPanel(Context context) {
        super(context);
    }
}

