package com.elvedex.common.base;

import android.app.Application;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application context holder. The app's Application class extends this one; Android creates
 * it from the manifest and calls onCreate, which stores the instance, so
 * get()/getContext()/getApp()/getInstance() answer from then on.
 */
public class AppContext extends Application {

    private static AppContext instance;

    /** The app id of the build (set by the Application at start). */
    public static String applicationId;

    protected Logger logger = LoggerFactory.getLogger("AppContext");

    /** Background work of the app (e.g. push-tag uploads); ready from initialize() on. */
    public ExecutorService executor;

    private long buildTime;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext get() {
        return instance;
    }

    public static AppContext getContext() {
        return instance;
    }

    public static AppContext getApp() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    /** The base set-up of the process that needs no consent: the background executor. */
    public void initialize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        logger.info("initialize applicationId:{} buildTime:{}", applicationId, buildTime);
    }

    /** Runs the set-up that waits for the user's consent, once it is given. */
    public void init() {
        initAgreedSdks();
    }

    /** The SDK set-up that needs the user's consent; the Application overrides it. */
    public void initAgreedSdks() {
    }
}
