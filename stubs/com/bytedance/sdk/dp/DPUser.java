package com.bytedance.sdk.dp;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DPUser {
    private final long userId;

    public DPUser(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "DPUser{userId=" + userId + "}";
    }
}

