package com.lorbevio.brise.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.elvedex.common.Prefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * App state kept across screens: when Home was last left, and opening a target url.
 */
public class AppStateUtils {
    static Logger logger = LoggerFactory.getLogger("AppStateUtils");

    public static final String LAST_PAUSE_TIME_KEY = "LAST_PAUSE_TIME";

    /** Stores the time Home went to the background. */
    public static void recordPause() {
        Prefs.putLong(LAST_PAUSE_TIME_KEY, System.currentTimeMillis());
    }

    /** Opens the url in the browser; an empty url or no handler does nothing. */
    public static void openTargetUrl(Context context, View view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            logger.error("openTargetUrl:{}", url, ex);
        }
    }
}
