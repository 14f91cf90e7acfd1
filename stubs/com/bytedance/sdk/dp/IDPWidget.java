package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public interface IDPWidget {
    Fragment getFragment();
}

