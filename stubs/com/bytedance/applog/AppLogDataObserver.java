package com.bytedance.applog;

import org.json.JSONObject;

/**
 * Stand-in for AppLog's data observer (vendor SDK, not on Maven Central), under the name and
 * method names the tree uses (SecManager).
 */
public interface AppLogDataObserver {
    void onLocalDataChanged(String did, String iid, String ssid);

    void onRemoteDataChanged(boolean success, String appId, String did, String ssid, String iid, String uuid, String openudid);

    void onAbTestChanged(String did, String ssid);

    void onHeaderUpdated(boolean success, JSONObject header);

    void onConfigUpdated(boolean success, JSONObject config);
}
