package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

/**
 * Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central).
 * Called members only. There is no network stack here to install the hooks (NetworkParams) in:
 * tryInitTTNet only tells the API hook it is starting.
 */
public class TTNetInit {
    public static void setTTNetDepend(ITTNetDepend ttNetDepend) {
    }

    public static <T> void tryInitTTNet(Context context, Application application,
                                        NetworkParams.ApiProcessHook<T> apiProcessHook,
                                        NetworkParams.MonitorProcessHook<T> monitorProcessHook,
                                        Object hookSource, boolean mainProcess) {
        if (apiProcessHook != null) {
            apiProcessHook.onTryInit();
        }
    }
}
