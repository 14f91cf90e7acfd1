/*
 * Two static helpers for the splash screen: one tells a repeated launcher start from a normal one,
 * and the other logs the intent that started it.
 */
package com.lorbevio.brise.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Splash intent checks.
 */
public class SplashPresenter {

    private static final Logger logger = LoggerFactory.getLogger("SplashPresenter");

    /**
     * True when the launcher started the splash again on top of the app's running task (as some
     * launchers and installers do); the splash then only closes, uncovering the running app.
     */
    public static boolean isDuplicateLaunch(Activity activity) {
        Intent intent = activity.getIntent();
        // All three must hold: not the task root, the launcher category and the MAIN action. A
        // splash that is the task root, or that a widget or notification opened, is never treated
        // as a duplicate.
        return !activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction());
    }

    /** Logs where the splash was opened from: its action, data and extras. */
    public static void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        StringBuilder extras = new StringBuilder();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Each extra is appended as key=value plus a comma, so extras a=1 and b=2 log as
                // "a=1,b=2,", trailing comma included.
                extras.append(key).append('=').append(bundle.get(key)).append(',');
            }
        }
        logger.info("splash intent action:{} data:{} extras:{}", intent.getAction(), intent.getData(), extras);
    }
}
