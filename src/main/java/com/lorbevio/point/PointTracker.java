/*
 * Static wrappers with no state: every call reaches MobclickAgent with the application context
 * from AppContext, so they can be used from classes that have no Context.
 */
package com.lorbevio.point;

import com.elvedex.common.base.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The app's event points, sent through Umeng analytics (MobclickAgent). The Umeng app key is the
 * setting "brise.umeng.appkey" (Java system property; empty when unset).
 */
public class PointTracker {

    public static String getAppKey() {
        return System.getProperty("brise.umeng.appkey", "");
    }

    public static void track(String eventId) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId);
    }

    public static void onEvent(String eventId) {
        // Same as track: both names send a plain event without properties.
        track(eventId);
    }

    public static void trackEvent(String eventId, Map<String, Object> properties) {
        MobclickAgent.onEventObject(AppContext.getContext(), eventId, properties);
    }
}
