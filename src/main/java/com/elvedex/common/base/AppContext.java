package com.elvedex.common.base;

import android.app.Application;

/**
 * The application context holder. The app's Application class extends this one; Android (or
 * Robolectric, from the manifest) creates it and calls onCreate, which stores the instance, so
 * get()/getContext()/getApp()/getInstance() answer from then on.
 */
public class AppContext extends Application {

    private static AppContext instance;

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
}
