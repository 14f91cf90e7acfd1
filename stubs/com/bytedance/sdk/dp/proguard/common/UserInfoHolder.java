package com.bytedance.sdk.dp.proguard.common;

import com.bytedance.sdk.dp.DPUser;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class UserInfoHolder {
    public static DPUser user;
}

