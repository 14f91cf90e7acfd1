package com.bytedance.sdk.dp.proguard.grid;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.widget.PlainPage;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class GridWidget implements IDPWidget {
    private Fragment fragment;

    public void init(DPWidgetGridParams params) {
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = PlainPage.of("grid");
        }
        return fragment;
    }
}

