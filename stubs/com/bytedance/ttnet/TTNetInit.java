package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

/**
 * Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central).
 * Called members only. tryInitTTNet installs the hooks the network stack uses for every request
 * (NetworkParams) and tells the API hook it is starting.
 */
public class TTNetInit {
    private static volatile ITTNetDepend depend;

    public static void setTTNetDepend(ITTNetDepend ttNetDepend) {
        depend = ttNetDepend;
    }

    public static <T> void tryInitTTNet(Context context, Application application,
                                        NetworkParams.ApiProcessHook<T> apiProcessHook,
                                        NetworkParams.MonitorProcessHook<T> monitorProcessHook,
                                        Object hookSource, boolean mainProcess) {
        NetworkParams.setApiProcessHook(apiProcessHook);
        NetworkParams.setMonitorProcessHook(monitorProcessHook);
        if (apiProcessHook != null) {
            apiProcessHook.onTryInit();
        }
    }
}
