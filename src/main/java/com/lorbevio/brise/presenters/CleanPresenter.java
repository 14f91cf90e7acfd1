/*
 * Singleton that counts popup outcomes. showCleanPopup records the popup time, adds one to today's
 * count, sends an analytics event and arms the NoobStateMonitor timeout. onCleanSuccess and
 * onCleanFailed each add one to their own Prefs counter and clear the monitor's observer.
 * AdReportManager reads both counters later.
 */
package com.lorbevio.brise.presenters;

import android.content.Context;

import com.lorbevio.brise.receivers.NoobStateMonitor;
import com.lorbevio.brise.services.AdPolicyHelper;
import com.lorbevio.brise.services.AdTotalCounter;
import com.lorbevio.point.PointTracker;
import com.elvedex.common.Prefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The out-of-app "clean" popup that ScreenRouter shows on unlock once its checks pass. Showing it
 * records the time and today's count (the checks read both) and starts the NoobStateMonitor
 * watchdog, which reports failure unless a result arrives within its timeout.
 */
public class CleanPresenter {
    static Logger log = LoggerFactory.getLogger("CleanPresenter");
    /**
     * Running totals, read by AdReportManager.reportNoobState; nothing in this class resets them.
     */
    public static final String NOOB_SUCCESS_KEY = "NOOB_SUCCESS_COUNT";
    public static final String NOOB_FAIL_KEY = "NOOB_FAIL_COUNT";

    private static final CleanPresenter instance = new CleanPresenter();

    public static CleanPresenter getInstance() {
        return instance;
    }

    public void showCleanPopup(Context context) {
        log.info("showCleanPopup");
        // The time and the daily count are written before the monitor is armed, so a popup counts
        // against the unlock checks whatever its outcome.
        AdPolicyHelper.markPopShown();
        AdTotalCounter.increaseTodayAdTotal();
        PointTracker.onEvent("dev_action_pop");
        NoobStateMonitor.getInstance().scheduleFailure();
    }

    public void onCleanSuccess() {
        log.info("onCleanSuccess");
        // A missing counter reads as 0, so the first success stores 1.
        Prefs.putInt(NOOB_SUCCESS_KEY, Prefs.getInt(NOOB_SUCCESS_KEY, 0) + 1);
        // Clearing the observer after counting stops the watchdog from adding a failure for the
        // same popup.
        NoobStateMonitor.getInstance().clearObserver();
    }

    public void onCleanFailed() {
        log.info("onCleanFailed");
        Prefs.putInt(NOOB_FAIL_KEY, Prefs.getInt(NOOB_FAIL_KEY, 0) + 1);
        NoobStateMonitor.getInstance().clearObserver();
    }
}
