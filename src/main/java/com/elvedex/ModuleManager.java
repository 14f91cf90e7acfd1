/*
 * Keeps one ModuleManager, built when the class loads, together with a weak reference to the
 * activity most recently passed to attach, and logs each attach.
 */
package com.elvedex;

import android.app.Activity;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Knows the home screen the app's modules (video, speech) run on. Home attaches itself in
 * onCreate; the reference is weak, so a finished Home is not kept.
 */
public class ModuleManager {
    static Logger logger = LoggerFactory.getLogger("ModuleManager");
    private static final ModuleManager instance = new ModuleManager();
    private WeakReference<Activity> homeRef;

    public static ModuleManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        // Each call replaces the earlier reference, so only the last attached activity is held.
        homeRef = new WeakReference<>(activity);
        logger.info("attach:{}", activity);
    }
}
