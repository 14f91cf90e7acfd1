/*
 * Lets the user pick a city to add. A hot-city tap stores the picked name and asks AddCityModel
 * for that name's city code; the code comes back through the cityCode live data. addHotCity then
 * looks the row up in CityManager, renames it, adds it to GlobalCache and starts home. A
 * successful add is announced with a CityAddedEvent on EventBus, and this screen, registered from
 * onCreate to onDestroy, finishes when such an event arrives, whether it was posted here or on the
 * search screen.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevio.brise.R;

import com.lorbevio.brise.adapters.HotCityAdapter;
import com.lorbevio.brise.events.CityAddedEvent;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.models.AddCityModel;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Add-city screen: a search box that opens SearchCityActivity and a grid of hot cities. Picking a
 * city adds it through GlobalCache (20-city cap) and goes home. Opened with first=true when the
 * app has no city yet (splash), where there is no screen to go back to.
 */
public class AddCityActivity extends BaseActivity {

    static final String EXTRA_FIRST = "first";

    Logger logger = LoggerFactory.getLogger("AddCityActivity");
    AddCityModel viewModel;
    /**
     * The model returns only a code, so the name is kept here between the tap and the result; it
     * is used both in the not-found log and as the shown name.
     */
    private String pickedName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_city_activity);
        // With first set to true the back arrow is hidden but keeps its place in the layout
        // (INVISIBLE, not GONE).
        boolean first = getIntent().getBooleanExtra(EXTRA_FIRST, false);
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCityActivity.start(AddCityActivity.this);
            }
        });
        RecyclerView hotList = findViewById(R.id.rv_hot_city);
        hotList.setLayoutManager(new GridLayoutManager(this, 3));
        hotList.setAdapter(new HotCityAdapter(Arrays.asList(getResources().getStringArray(R.array.hot_city_names)),
                new HotCityAdapter.OnCityClickListener() {
                    @Override
                    public void onCityClick(String name) {
                        // A null manager means the city table is not loaded yet, so the tap stops
                        // here and no query is sent.
                        if (CityManager.getInstance() == null) {
                            ToastUtil.show(getString(R.string.city_data_not_ready));
                            return;
                        }
                        pickedName = name;
                        viewModel.queryCityCode(name);
                    }
                }));
        // Sets viewModel, which the click handler above reads only at tap time, so it is in place
        // before any tap can happen.
        observeModels();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void observeModels() {
        viewModel = new ViewModelProvider(this).get(AddCityModel.class);
        viewModel.cityCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String cityCode) {
                addHotCity(cityCode);
            }
        });
    }

    private void addHotCity(String cityCode) {
        CityManager manager = CityManager.getInstance();
        // A null code or a missing manager ends in the same not-found branch as a code with no
        // matching row.
        City city = cityCode == null || manager == null ? null : manager.findByCityId(cityCode);
        if (city == null) {
            logger.info("hot city not found:{}", pickedName);
            ToastUtil.show(getString(R.string.city_not_found));
            return;
        }
        // A hot city is shown under the name picked, not under the district of its row.
        city.setShowName(pickedName);
        boolean added = GlobalCache.getInstance().addCity(city);
        // Home starts whether or not the add succeeded, but only a successful add posts the event.
        // Because this activity is itself registered, that post also finishes it; when addCity
        // returns false, this screen is not finished here.
        HomeActivity.startHome(this);
        if (added) {
            EventBus.getDefault().post(new CityAddedEvent(City2.fromCity(city, false)));
        }
    }

    /** A city added on the search screen above: home has been started, this screen goes too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityAddedEvent(CityAddedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Passing first=true hides the back arrow on the opened screen.
     */
    public static void start(Activity activity, boolean first) {
        Intent intent = new Intent(activity, AddCityActivity.class);
        intent.putExtra(EXTRA_FIRST, first);
        activity.startActivity(intent);
    }

    /** The splash's way in: the same screen (the splash finishes right after). */
    public static void startFromSplash(Activity activity, boolean first) {
        start(activity, first);
    }
}
