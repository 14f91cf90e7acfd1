package com.bytedance.sdk.dp;

import android.view.View;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public interface ILiveEntranceCallback {
    void onLoaded(View entrance);
}

