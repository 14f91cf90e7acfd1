package com.bytedance.sdk.dp.core.bulivecard;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.proguard.widget.PlainPage;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class LiveCardWidget implements IDPWidget {
    public DPWidgetLiveCardParams params;
    private Fragment fragment;

    public void init(DPWidgetLiveCardParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = PlainPage.of("live card");
        }
        return fragment;
    }
}

