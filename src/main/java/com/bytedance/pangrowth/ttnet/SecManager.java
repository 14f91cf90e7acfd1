/*
 * Starts a security SDK instance registered under a fixed aid and keeps its device and install IDs
 * in step with AppLog. init builds the config from the app id, a license key and whatever AppLog
 * device and install IDs exist at that moment. It then starts the SDK and subscribes to AppLog, so
 * each local or remote ID change calls report with the new IDs. report looks the instance up by
 * the same aid, so it relies on init having run first; any exception there is printed and
 * swallowed.
 */
package com.bytedance.pangrowth.ttnet;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.mobsec.metasec.ml.MSConfig;
import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;

import com.bytedance.applog.AppLogDataObserver;

import org.json.JSONObject;

public class SecManager {

    private static final String SEC_AID = "YOUR_SEC_AID";

    public static void init(Application application, final String appId) {
        // A null or empty app id skips both the SDK setup and the AppLog observer registration.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String secKey = "YOUR_LICENSE_KEY";
        MSConfig.Builder builder = new MSConfig.Builder(SEC_AID, appId, secKey);

        // IDs are set only if AppLog already has them; values that appear later reach the SDK
        // through the observer below.
        if (!TextUtils.isEmpty(AppLog.getDid())) {
            builder.setBDDeviceID(AppLog.getDid());
        }

        if (!TextUtils.isEmpty(AppLog.getIid())) {
            builder.setInstallID(AppLog.getIid());
        }
        builder.setClientType(1);
        MSManagerUtils.init(application, builder.build());
        AppLog.addDataObserver(new AppLogDataObserver() {
            @Override
            public void onLocalDataChanged(String did, String iid, String ssid) {
                report(did, iid, "init_local");
            }

            @Override
            public void onRemoteDataChanged(boolean success, String appId, String did, String ssid, String iid, String uuid, String openudid) {
                report(did, iid, "init_remote");
            }

            @Override
            public void onAbTestChanged(String did, String ssid) {

            }

            @Override
            public void onHeaderUpdated(boolean success, JSONObject header) {

            }

            @Override
            public void onConfigUpdated(boolean success, JSONObject config) {

            }
        });
    }

    /**
     * Empty IDs leave the values the SDK already holds untouched, but the report tagged with
     * source is still sent, e.g. report("", "", "init_local") reports without changing any ID.
     */
    public static void report(String newDid, String newIid, String source) {
        try {
            MSManager msManager = MSManagerUtils.get(SEC_AID);
            if (!TextUtils.isEmpty(newDid)) {
                msManager.setBDDeviceID(newDid);
            }

            if (!TextUtils.isEmpty(newIid)) {
                msManager.setInstallID(newIid);
            }
            msManager.report(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
