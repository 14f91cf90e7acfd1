/*
 * Reacts to activity lifecycle events once this handler is registered on the application. When a
 * LauncherLockActivity is created it posts a finish event for it. When a SplashActivity is created
 * it sends four reports through AdReportManager and then applies the alias uninstall state. Every
 * stopped activity is handed to ScreenAdActivityPresenter, and a single lazily created instance
 * serves all callers.
 */
package com.lorbevio.brise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevio.brise.activitys.LauncherLockActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.alias.AliasCenter;
import com.lorbevio.brise.presenters.ScreenAdActivityPresenter;
import com.lorbevio.brise.services.AdReportManager;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Synchronized so that two threads making the first call at the same time still create only
     * one instance.
     */
    public static synchronized ActivityLifecycleHandler getInstance(){
        if (instance == null){
            instance = new ActivityLifecycleHandler();
        }

        return instance;
    }

    private static ActivityLifecycleHandler instance;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof LauncherLockActivity)
            LauncherLockActivity.postFinishEvent(activity);
        if (activity instanceof SplashActivity){
            // The reports and the alias step sit in separate try blocks, so a report that throws
            // still lets applyUninstallState run.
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
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Runs for every stopped activity of any type; closeAdActivity receives each one.
        ScreenAdActivityPresenter.closeAdActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
