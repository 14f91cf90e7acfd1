package com.bytedance.sdk.dp;

import android.content.Context;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class LiveSupport {
    /** The live SDK is absent: no entrance view. */
    public enum LiveEntranceLoader {
        INSTANCE;

        public void load(Context context, ILiveEntranceCallback callback) {
            if (callback != null) {
                callback.onLoaded(null);
            }
        }
    }

    public static class UserInfoRefresher {
        public static void refresh() {
        }
    }
}

