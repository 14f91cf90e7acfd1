/*
 * Keeps one helper per home Activity in a static slot. getInstance replaces the helper when a
 * different Activity asks, refresh posts a RefreshEvent on the default EventBus while that
 * Activity is alive, and release drops the Activity and empties the slot.
 */
package com.lorbevio.brise.utils;

import android.app.Activity;

import com.elvedex.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Home's helper: bound to the home screen between init and release; refresh asks the pages to
 * reload their weather (the same signal as the 15 s tick).
 */
public class HomeHelper {
    static Logger logger = LoggerFactory.getLogger("HomeHelper");
    private static HomeHelper instance;
    private Activity activity;

    private HomeHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized HomeHelper getInstance(Activity activity) {
        // The Activity is compared by identity, so a recreated Activity gets a new helper instead
        // of one still bound to the old instance.
        if (instance == null || instance.activity != activity) {
            instance = new HomeHelper(activity);
        }
        return instance;
    }

    public void init() {
        logger.info("init:{}", activity);
    }

    public void refresh() {
        // After release, or once the Activity is finishing, refresh posts nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent());
    }

    public void release() {
        activity = null;
        // The slot is cleared only if it still holds this helper, so releasing an old helper after
        // a newer one exists leaves the newer one in place.
        synchronized (HomeHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
