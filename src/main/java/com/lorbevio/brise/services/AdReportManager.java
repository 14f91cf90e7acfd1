/*
 * Singleton that reads stored state and sends it as analytics events. Each method sends one event
 * with one key, except reportNoobState, which sends two keys; nothing is written back.
 */
package com.lorbevio.brise.services;

import com.lorbevio.brise.presenters.CleanPresenter;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.point.PointTracker;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * State reports sent on each splash start (ActivityLifecycleHandler): ad switch, popup results,
 * widgets placed and today's popup count, each as an analytics event.
 */
public class AdReportManager {
    private static final AdReportManager instance = new AdReportManager();

    public static AdReportManager getInstance() {
        return instance;
    }

    /**
     * Builds a fresh map for every call, so each event carries only its own key and value.
     */
    private void report(String event, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        PointTracker.trackEvent(event, map);
    }

    public void reportAdState() {
        // Sends the inverse of SWITCH_AD, so ad_open is true when the stored switch is false or
        // absent.
        report("dev_ad_state", "ad_open", !Prefs.getBoolean("SWITCH_AD", false));
    }

    public void reportNoobState() {
        Map<String, Object> map = new HashMap<>();
        // Both CleanPresenter counters go into one event, each 0 when nothing was recorded.
        map.put("success", Prefs.getInt(CleanPresenter.NOOB_SUCCESS_KEY, 0));
        map.put("fail", Prefs.getInt(CleanPresenter.NOOB_FAIL_KEY, 0));
        PointTracker.trackEvent("dev_noob_state", map);
    }

    public void reportPaperWidget() {
        report("dev_paper_widget", "widget", WidgetHelper.hasAnyWidget(AppContext.getContext()));
    }

    public void reportAdTotal() {
        report("dev_ad_total", "total", AdTotalCounter.getTodayAdTotal());
    }
}
