/*
 * Tracks activities through lifecycle callbacks. Creation appends a weak reference, resume records
 * the latest resumed activity, and destruction removes it. getCurrentActivity prefers the resumed
 * activity and otherwise scans back from the newest entry. Methods that touch the stored state are
 * synchronized on the single instance.
 */
package com.elvedex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in creation order (registered by the Application): the current
 * activity is the last one resumed, else the newest alive.
 */
public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final AppActivityCallbacks INSTANCE = new AppActivityCallbacks();

    /**
     * Weak references let finished activities be collected even if they are never removed. Cleared
     * entries are skipped when reading and pruned in remove.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    public static AppActivityCallbacks getInstance() {
        return INSTANCE;
    }

    public synchronized Activity getCurrentActivity() {
        Activity a = resumed == null ? null : resumed.get();
        if (a != null) {
            return a;
        }
        // Newest first: with A then B created and no resumed activity still alive, B is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            a = activities.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    public synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            // Cleared references are pruned here as well, so dead entries do not pile up in the
            // list.
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        // resumed is kept apart from the list, so it must be cleared too, or getCurrentActivity
        // could return a destroyed activity until it is collected.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove takes the lock itself, so this callback needs no synchronized of its own.
        remove(activity);
    }
}
