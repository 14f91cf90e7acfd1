package com.huawei.openalliance.ad.ppskit.views;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class VideoView extends FrameLayout {
    public VideoView(Context context) {
        super(context);
    }
}

