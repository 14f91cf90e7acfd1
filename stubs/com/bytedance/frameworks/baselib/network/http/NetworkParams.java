package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

/**
 * Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central).
 * The hooks TTNet calls around requests; called members only. addCommonParams is what the network
 * stack runs on each request URL: it goes through the installed API hook, unchanged without one.
 */
public class NetworkParams {
    private static volatile ApiProcessHook<?> apiProcessHook;
    private static volatile MonitorProcessHook<?> monitorProcessHook;

    public interface ApiProcessHook<T> {
        void onTryInit();

        void handleApiOk(String monitorName, long extraValue, T info);

        String addCommonParams(String reqUrl, boolean encryParams);

        void putCommonParams(Map<String, String> map, boolean encryParams);

        Map<String, String> getCommonParamsByLevel(int level);

        void handleApiError(String monitorName, Throwable t, long extraValue, T info);

        String addRequestVertifyParams(String reqUrl, boolean hasSecondaryParam, Object... params);
    }

    public interface MonitorProcessHook<T> {
        void monitorApiOk(long reqBeginTime, long respEndTime, String detailLog, String category, T info);

        void monitorApiError(long reqBeginTime, long respEndTime, String category, String detailLog, T info, Throwable t);
    }

    public static void setApiProcessHook(ApiProcessHook<?> hook) {
        apiProcessHook = hook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<?> hook) {
        monitorProcessHook = hook;
    }

    public static String addCommonParams(String url, boolean encrypt) {
        ApiProcessHook<?> hook = apiProcessHook;
        return hook == null ? url : hook.addCommonParams(url, encrypt);
    }
}
