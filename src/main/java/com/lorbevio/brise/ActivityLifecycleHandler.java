package com.lorbevio.brise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b.j0_2;
import b.k0_2;

import com.lorbevio.brise.activitys.LauncherLockActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.alias.AliasCenter;
import com.lorbevio.brise.presenters.ScreenAdActivityPresenter;
import com.lorbevio.brise.services.AdReportManager;

/**
 * This is a single instance for the whole process. It acts only when LauncherLockActivity or
 * SplashActivity is created, and on every activity stop.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Synchronized so that two first calls at the same time cannot create two instances.
     */
    public static synchronized ActivityLifecycleHandler getInstance(){
        if (instance == null){
            instance = new ActivityLifecycleHandler();
        }

        return instance;
    }

    private static ActivityLifecycleHandler instance;

    @Override
    public void onActivityCreated(@j0_2 Activity activity, @k0_2 Bundle savedInstanceState) {
        LauncherLockActivity lauchActivity = activity instanceof LauncherLockActivity ? (LauncherLockActivity) activity : null;
        if (lauchActivity != null)
            LauncherLockActivity.postFinishEvent(activity);
        SplashActivity splashActivity = activity instanceof SplashActivity ? (SplashActivity)activity : null;
        if (splashActivity != null){
            // The reports run on every SplashActivity creation, including recreation. The separate
            // try blocks mean a failing report does not skip applyUninstallState.
            try {
                AdReportManager.getInstance().reportAdState();
                AdReportManager.getInstance().reportNoobState();
                AdReportManager.getInstance().reportPaperWidget();
                AdReportManager.getInstance().reportAdTotal();
            } catch (Exception e){
                e.printStackTrace();
            }
            try {
                AliasCenter.getInstance().applyUninstallState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityStarted(@j0_2 Activity activity) {

    }

    @Override
    public void onActivityResumed(@j0_2 Activity activity) {
    }

    @Override
    public void onActivityPaused(@j0_2 Activity activity) {
    }

    @Override
    public void onActivityStopped(@j0_2 Activity activity) {
        // This is called for every stopped activity, not just ad screens, so closeAdActivity has
        // to accept any activity.
        ScreenAdActivityPresenter.closeAdActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@j0_2 Activity activity, @j0_2 Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@j0_2 Activity activity) {

    }
}
