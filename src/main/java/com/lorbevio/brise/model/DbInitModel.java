package com.lorbevio.brise.model;

import androidx.lifecycle.u_2;

import com.elvedex.common.ActivityLifecycleTracker;
import com.elvedex.common.AssetsDatabaseManager;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseRepository;

public class DbInitModel extends BaseRepository {

    public u_2<Boolean> weatherReady = new u_2<>();
    public u_2<Boolean> calendarReady = new u_2<>();

    public void initWeatherDb() {
        if (!AssetsDatabaseManager.getInstance().isDatabaseInitialized("city_220212.db", "DB_STATUS_WEATHER_201201")) {
            if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null &&
                    (ActivityLifecycleTracker.getInstance().getCurrentActivity() instanceof BaseActivity)
            ) {
                ((BaseActivity) ActivityLifecycleTracker.getInstance().getCurrentActivity()).showLoading("初始化中");
            }
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    boolean b=AssetsDatabaseManager.getInstance().initDatabase("city_220212.db", "DB_STATUS_WEATHER_201201");
                    weatherReady.m(b);
                }
            }.start();
        } else {
            weatherReady.m(true);
        }
    }

    public void initCalendarDb() {
        if (!AssetsDatabaseManager.getInstance().isDatabaseInitialized("calendar.db", "DB_STATUS_Huangli_201104")) {
            if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null &&
                    (ActivityLifecycleTracker.getInstance().getCurrentActivity() instanceof BaseActivity)
            ) {
                ((BaseActivity) ActivityLifecycleTracker.getInstance().getCurrentActivity()).showLoading("初始化中");
            }
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    boolean b=AssetsDatabaseManager.getInstance().initDatabase("calendar.db", "DB_STATUS_Huangli_201104");
                    calendarReady.m(b);
                }
            }.start();
        } else {
            calendarReady.m(true);
        }
    }
}
