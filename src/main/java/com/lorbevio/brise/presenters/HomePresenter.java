/*
 * Static helpers that Home calls outside its views. checkLocationPermission never prompts by
 * itself: it posts RequestLocationPermissionEvent for a subscriber that runs the dialog, and only
 * while the activity is not finishing. cleanEmptyCities prunes GlobalCache's city list through
 * removeCity.
 */
package com.lorbevio.brise.presenters;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.lorbevio.brise.events.RequestLocationPermissionEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's start-up and leave steps that are not views: the location permission check and the
 * clean-up of cities left without an id.
 */
public class HomePresenter {
    static Logger logger = LoggerFactory.getLogger("HomePresenter");

    /** Hook of the home start-up; this build has nothing to place. */
    public static void placeholderHome(Activity activity) {
        logger.info("placeholderHome:{}", activity.getClass().getSimpleName());
    }

    /**
     * Without fine and coarse location, Home asks for them the same way a page does: through
     * RequestLocationPermissionEvent (dialog, system prompt, then a location request).
     */
    public static void checkLocationPermission(Activity activity) {
        // Both fine and coarse location must be granted; if either one is missing, the request is
        // posted.
        boolean granted = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        logger.info("checkLocationPermission granted:{}", granted);
        // A finishing activity gets no request, so no dialog is raised over a screen that is
        // closing.
        if (!granted && !activity.isFinishing()) {
            EventBus.getDefault().post(new RequestLocationPermissionEvent());
        }
    }

    /** Removes cities without a city id from the list (they can load no weather). */
    public static void cleanEmptyCities() {
        List<City2> cities = GlobalCache.getInstance().getCities();
        if (cities == null) {
            return;
        }
        // Iterates over a snapshot, so removeCity can change the cached list during the loop
        // without disturbing the iteration.
        for (City2 city : new ArrayList<>(cities)) {
            // Null entries are removed too, and TextUtils.isEmpty treats a null id and an empty id
            // alike.
            if (city == null || TextUtils.isEmpty(city.getCityId())) {
                GlobalCache.getInstance().removeCity(city);
            }
        }
    }
}
