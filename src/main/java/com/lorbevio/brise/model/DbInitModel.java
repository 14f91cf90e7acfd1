package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.AppActivityCallbacks;
import com.elvedex.common.AssetsDatabaseManager;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseRepository;

public class DbInitModel extends BaseRepository {

    public MutableLiveData<Boolean> weatherReady = new MutableLiveData<>();
    public MutableLiveData<Boolean> calendarReady = new MutableLiveData<>();

    public void initWeatherDb() {
        if (!AssetsDatabaseManager.getInstance().isDatabaseInitialized("city_220212.db", "DB_STATUS_WEATHER_201201")) {
            if (AppActivityCallbacks.getInstance().getCurrentActivity() != null &&
                    (AppActivityCallbacks.getInstance().getCurrentActivity() instanceof BaseActivity)
            ) {
                ((BaseActivity) AppActivityCallbacks.getInstance().getCurrentActivity()).showLoading("初始化中");
            }
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    boolean b=AssetsDatabaseManager.getInstance().initDatabase("city_220212.db", "DB_STATUS_WEATHER_201201");
                    weatherReady.postValue(b);
                }
            }.start();
        } else {
            weatherReady.postValue(true);
        }
    }

    public void initCalendarDb() {
        if (!AssetsDatabaseManager.getInstance().isDatabaseInitialized("calendar.db", "DB_STATUS_Huangli_201104")) {
            if (AppActivityCallbacks.getInstance().getCurrentActivity() != null &&
                    (AppActivityCallbacks.getInstance().getCurrentActivity() instanceof BaseActivity)
            ) {
                ((BaseActivity) AppActivityCallbacks.getInstance().getCurrentActivity()).showLoading("初始化中");
            }
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    boolean b=AssetsDatabaseManager.getInstance().initDatabase("calendar.db", "DB_STATUS_Huangli_201104");
                    calendarReady.postValue(b);
                }
            }.start();
        } else {
            calendarReady.postValue(true);
        }
    }
}
