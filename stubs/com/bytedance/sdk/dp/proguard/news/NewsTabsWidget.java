package com.bytedance.sdk.dp.proguard.news;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.widget.PlainPage;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class NewsTabsWidget implements IDPWidget {
    public DPWidgetNewsParams params;
    private Fragment fragment;

    public void init(DPWidgetNewsParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = PlainPage.of("news tabs");
        }
        return fragment;
    }
}

