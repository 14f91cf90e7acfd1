package com.bytedance.applog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ByteDance AppLog (RangersAppLog, a vendor analytics SDK and outside service, not on
 * Maven Central). Called members only: this stand-in never registers a device, so the device and
 * install ids stay empty and observers are only kept. The network common parameters it adds are the
 * platform and OS level (and the ids when known), the same at both levels.
 */
public class AppLog {
    private static final List<AppLogDataObserver> observers = new ArrayList<>();

    public static String getDid() {
        // Always empty here, while the real AppLog returns the device id once the device has
        // registered, so the device_id parameter is never added.
        return "";
    }

    public static String getIid() {
        // Always empty here, unlike the real AppLog, which returns the install id after
        // registration, so iid is never added.
        return "";
    }

    public static void addDataObserver(AppLogDataObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public static String getSdkVersion() {
        return "0-stand-in";
    }

    public static String addNetCommonParams(Context context, String url, boolean encrypt, CommonParamLevel level) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : commonParams().entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
                    .append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    public static void putCommonParams(Context context, Map<String, String> params, boolean encrypt, CommonParamLevel level) {
        if (params != null) {
            params.putAll(commonParams());
        }
    }

    private static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (!getDid().isEmpty()) {
            params.put("device_id", getDid());
        }
        if (!getIid().isEmpty()) {
            params.put("iid", getIid());
        }
        params.put("device_platform", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}
