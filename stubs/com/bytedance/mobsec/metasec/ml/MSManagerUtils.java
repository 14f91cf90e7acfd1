package com.bytedance.mobsec.metasec.ml;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ByteDance MetaSec's MSManagerUtils (a licensed anti-fraud SDK, not on Maven
 * Central). The licence check always refuses: init builds no manager, and get returns null for
 * every aid, as the SDK does for an aid whose init was refused.
 */
public class MSManagerUtils {
    private static final String TAG = "MSManagerUtils";

    public static boolean init(Context context, MSConfig config) {
        Log.e(TAG, "licence check refused for aid " + config.aid);
        return false;
    }

    public static MSManager get(String aid) {
        // Always null, where the real method returns the manager of an aid whose init succeeded.
        return null;
    }
}
