package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

/**
 * Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central).
 * The hooks TTNet calls around requests; called members only.
 */
public class NetworkParams {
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
}
