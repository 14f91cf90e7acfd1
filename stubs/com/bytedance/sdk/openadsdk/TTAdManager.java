package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ/Pangle SDK's TTAdManager (outside ad service). Called members only.
 */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getSDKVersion();
}
