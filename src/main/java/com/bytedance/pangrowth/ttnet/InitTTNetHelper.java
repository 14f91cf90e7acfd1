/*
 * Sets up the TTNet network stack. It first prepares the support layer and installs a dependency
 * built from the Application. It then starts TTNet with three things: an API hook that adds AppLog
 * level-L1 common parameters to request URLs and parameter maps, a monitor hook whose callbacks do
 * nothing, and a hook source. A failure in the preparation step is only printed, so tryInitTTNet
 * still runs even when installing the dependency threw.
 */
package com.bytedance.pangrowth.ttnet;

import android.app.Application;
import android.content.Context;

import ttnetsupport.TTNetDependFactory;
import ttnetsupport.TTNetHookSource;
import ttnetsupport.TTNetPrepare;

import com.bytedance.applog.AppLog;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.http.HttpRequestInfo;

import java.util.Map;

import com.bytedance.applog.CommonParamLevel;

public class InitTTNetHelper {

    public static void initTtnet(final Context context, final Application application) {
        // Throwable rather than Exception is caught, so errors as well as exceptions from
        // preparation are printed and the init attempt below still happens.
        try {
            TTNetPrepare.prepare();
            TTNetInit.setTTNetDepend(TTNetDependFactory.create(application));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        TTNetInit.tryInitTTNet(context, application, new NetworkParams.ApiProcessHook<HttpRequestInfo>() {
            @Override
            public void onTryInit() {

            }

            @Override
            public void handleApiOk(String monitorName, long extraValue, HttpRequestInfo info) {

            }

            @Override
            public String addCommonParams(String reqUrl, boolean encryParams) {
                // Uses the Context captured from initTtnet, not the Application, when asking
                // AppLog to append the L1 parameters to the URL.
                return AppLog.addNetCommonParams(context, reqUrl, encryParams, CommonParamLevel.L1);
            }

            @Override
            public void putCommonParams(Map<String, String> map, boolean encryParams) {
                AppLog.putCommonParams(context, map, encryParams, CommonParamLevel.L1);
            }

            @Override
            public Map<String, String> getCommonParamsByLevel(int level) {
                // No map is supplied for any level; callers get null whatever level they ask for.
                return null;
            }

            @Override
            public void handleApiError(String monitorName, Throwable t, long extraValue, HttpRequestInfo info) {

            }

            @Override
            public String addRequestVertifyParams(String reqUrl, boolean hasSecondaryParam, Object... params) {
                // Returns the URL unchanged, so no verification parameters are ever appended.
                return reqUrl;
            }

        }, new NetworkParams.MonitorProcessHook<HttpRequestInfo>() {
            @Override
            public void monitorApiOk(long reqBeginTime, long respEndTime, String detailLog, String category, HttpRequestInfo info) {

            }

            @Override
            public void monitorApiError(long reqBeginTime, long respEndTime, String category, String detailLog, HttpRequestInfo info, Throwable t) {

            }
        }, TTNetHookSource.create(), true);
    }
}
