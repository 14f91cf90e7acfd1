/*
 * Makes sure two asset databases are prepared before use and reports the result through LiveData.
 * Each init method checks an initialized flag kept by AssetsDatabaseManager. If the flag is unset,
 * it shows a loading indicator on the current BaseActivity, then runs initDatabase on a new thread
 * and posts the boolean it returns. Otherwise it posts true at once, so observers of weatherReady
 * or calendarReady get a value either way.
 */
package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.AppActivityCallbacks;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.common.AssetsDatabaseManager;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseRepository;

public class DbInitModel extends BaseRepository {

    public MutableLiveData<Boolean> weatherReady = new MutableLiveData<>();
    public MutableLiveData<Boolean> calendarReady = new MutableLiveData<>();

    public void initWeatherDb() {
        if (!AssetsDatabaseManager.getInstance().isDatabaseInitialized(CityManager.DB_NAME, "DB_STATUS_WEATHER_201201")) {
            // The indicator is shown only when the current activity is a BaseActivity, and nothing
            // in this class hides it again.
            if (AppActivityCallbacks.getInstance().getCurrentActivity() != null &&
                    (AppActivityCallbacks.getInstance().getCurrentActivity() instanceof BaseActivity)
            ) {
                ((BaseActivity) AppActivityCallbacks.getInstance().getCurrentActivity()).showLoading("初始化中");
            }
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    // postValue is used because this runs off the main thread, where setValue
                    // would throw.
                    weatherReady.postValue(AssetsDatabaseManager.getInstance().initDatabase(CityManager.DB_NAME, "DB_STATUS_WEATHER_201201"));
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
                    calendarReady.postValue(AssetsDatabaseManager.getInstance().initDatabase("calendar.db", "DB_STATUS_Huangli_201104"));
                }
            }.start();
        } else {
            calendarReady.postValue(true);
        }
    }
}
