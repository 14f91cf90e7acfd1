package com.bytedance.sdk.dp.proguard.registry;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class FragmentRegistry {
    private static final FragmentRegistry INSTANCE = new FragmentRegistry();

    public static FragmentRegistry getInstance() {
        return INSTANCE;
    }

    public void unregister(int hash) {
    }
}

