/*
 * Shows the air-quality page for the city that the hosting HomeActivity reports: a dashboard, a
 * two-column grid of pollutant readings, and hourly and daily AQI trend charts. Each time the
 * fragment resumes or is unhidden, refreshCity picks the city. It then either renders that city's
 * response from GlobalCache or asks the ViewModel to load it, and pull-to-refresh asks again
 * without the loading screen. Results come back through two LiveData observers. These save a
 * usable response to the cache and render from the cache, or they fall back to the last shown data
 * or to an error view that is inflated on first use. The weather field, the cache and the
 * visibility of the refresh layout and the error view are the shared state that these paths switch
 * between.
 */
package com.lorbevio.brise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqi.AqiLevel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.adapters.AqiPageAdapter;
import com.lorbevio.brise.events.NetStatusEvent;
import com.lorbevio.brise.views.NetView;
import com.lorbevio.point.PointTracker;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.DailyResponse;
import com.elvedex.caiyundata.responses.weather.HourlyResponse;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.GridSpaceDecoration;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.StatusBarUtils;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.models.WhiteWeatherModel;
import com.elvedex.views.ADGroup;
import com.elvedex.views.aqiHoursView.AirQualityTrendView;
import com.elvedex.views.AqiDashboardView;
import com.elvedex.views.LoadingImageView;
import com.elvedex.views.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;

public class AqiFragment extends BaseFragment {
    /**
     * TAG is a compile-time constant, so it is already set when this static logger is created,
     * even though it is declared further down.
     */
    static Logger LOG = LoggerFactory.getLogger(AqiFragment.TAG);
    static final int TIMEOUT_MILLIS = 10000;

    private SmartRefreshLayout refreshLayout;
    ViewStub netErrorStub;
    NetView netErrorView;
    NestedScrollView scrollView;
    private View contentView;
    /**
     * Response currently on screen. Null means nothing has been shown for the current city, which
     * makes the failure paths show the error view instead of keeping old content.
     */
    WeatherResponse weather;
    private RecyclerView recyclerView;
    private AqiPageAdapter adapter = null;

    private AirQualityTrendView hourlyTrendView;
    private AirQualityTrendView dailyTrendView;
    private AqiDashboardView dashboardView;
    private LinearLayout mainPollutantLayout;
    private LoadingImageView loadingView;
    private LinearLayout loadingLayout;

    private WhiteWeatherModel viewModel;
    /**
     * City whose data is shown. It is also the GlobalCache key used both for saving and for
     * reading responses.
     */
    City2 city;
    TitleView titleView;
    ADGroup topAdGroup;
    ADGroup bottomAdGroup;
    public static final String DAYS_KEY = "days";
    public static final String TAG = "AqiAqalityFragment";


    public static BaseFragment newInstance() {
        return new AqiFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout parameters of the layout's root element
        // are not applied; the fragment manager attaches the returned view itself.
        View root = inflater.inflate(ResourceIds.Layout.aiq_fragment, null);
        bindViews(root);
        initBackButton();

        applyStatusBarPadding();

        PointTracker.track("page_display_aqi");
        return root;
    }

    /**
     * 绑定和获取当前界面的所有 UI 控件引用
     * (初始化操作1：绑定view)
     */
    private void bindViews(View root) {
        // 获取当前界面的所有 UI 控件引用
        refreshLayout = root.findViewById(ResourceIds.Id.smart_refresh);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);

        netErrorStub = root.findViewById(ResourceIds.Id.net_error);
        // A new layout brings a new stub, so an error view inflated from an earlier one is dropped.
        netErrorView = null;
        topAdGroup = root.findViewById(ResourceIds.Id.ad_top_in_container);
        bottomAdGroup = root.findViewById(ResourceIds.Id.ad_bottom_in_container);

        scrollView = root.findViewById(ResourceIds.Id.scroll_view);
        contentView = root.findViewById(ResourceIds.Id.content_view);
        titleView = root.findViewById(ResourceIds.Id.title_view);

        loadingLayout = root.findViewById(ResourceIds.Id.air_quality_loading_layout);
        loadingView = root.findViewById(ResourceIds.Id.air_quality_progress_view);
        dashboardView = root.findViewById(ResourceIds.Id.air_quality_circle_view);
        mainPollutantLayout = root.findViewById(ResourceIds.Id.air_quality_main_pollutant_layout);

        recyclerView = root.findViewById(ResourceIds.Id.air_quality_recycler_view);
        hourlyTrendView = root.findViewById(ResourceIds.Id.air_quality_hourly_trend_view);
        dailyTrendView = root.findViewById(ResourceIds.Id.air_quality_daily_trend_view);

        // 为 RecyclerView 设置布局管理器、分隔线和适配器
        adapter = new AqiPageAdapter();
        // Two spans in vertical orientation lay the pollutant items out as two columns, filled row
        // by row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new GridSpaceDecoration());
        recyclerView.setAdapter(adapter);

        // 设置下拉刷新
        setupRefresh();
    }

    private void observeViewModel() {
        LOG.info("mViewModel.weatherData.observer is called");
        // Scoped to this fragment rather than to its view, so the same ViewModel and its last
        // LiveData values survive when the view is rebuilt, for example after returning from the
        // back stack.
        viewModel = new ViewModelProvider(this).get(WhiteWeatherModel.class);



        // Bound to the view lifecycle owner, so these observers are dropped when the view is
        // destroyed, and a rebuilt view does not collect a second set of callbacks.
        viewModel.weatherLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherResponse>() {
            @Override
            public void onChanged(WeatherResponse weather) {

                LOG.info("getWeather onNotify，weather:{}", weather);
                if (weather != null) {
                    if (weather.getRealtime() == null) {
                        if (AqiFragment.this.weather == null) {
                            showNetError();
                        }else {
                            showCachedWeather();
                        }
                        // finishRefresh is called with false on every failure path and with true only after a
                        // response has been saved.
                        refreshLayout.finishRefresh(false);
                        LOG.info("realtimeBean is null");
                        return;
                    }
                    // Saving must come before rendering, because showCachedWeather reads the
                    // response back from GlobalCache for the current city rather than using this
                    // argument.
                    GlobalCache.getInstance().saveWeather(weather, city);
                    showCachedWeather();
                    refreshLayout.finishRefresh(true);
                } else {
                    // A null response is treated as a network failure. Unlike the missing-realtime
                    // case above, it also shows a toast.
                    LOG.info("weather is null");
                    if (AqiFragment.this.weather == null) {
                        showNetError();
                    }else {
                        showCachedWeather();
                    }
                    refreshLayout.finishRefresh(false);
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        });


        viewModel.loadState.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                LOG.info("errorCodeData onChanged:{},mWeather={}",code,weather);
                // Any error code switches to the cached content or the error view. Only code 1
                // also toasts and calls finishRefresh(false).
                if (AqiFragment.this.weather == null) {
                    showNetError();
                }else {
                    showCachedWeather();
                }


                // The code is an Integer compared after unboxing. For example, code 2 only swaps
                // the content or error view, while code 1 also toasts and stops the refresh
                // spinner as failed.
                if (code == 1) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 伸展布局以占满状态栏高度
     */
    private void applyStatusBarPadding() {
        // 获取状态栏高度：
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        // The status bar becomes transparent so the layout draws under it. The padding below then
        // moves the content down by exactly the status bar's height, so a 72 px bar gives 72 px of
        // top padding.
        StatusBarUtils.setTransparentStatusBar(getActivity());
        // 将 contentView 向下偏移一个状态栏高度，防止内容和状态栏重叠
        contentView.setPadding(0, height, 0, 0);
    }

    private void initBackButton() {
        titleView.setLeftButton(ResourceIds.Drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回旧界面
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LOG.info("onHiddenCHanged:" + hidden);
        // Hide and show transactions do not call onResume. Becoming visible again is therefore
        // where the city is rechecked, the page is scrolled to the top and the page display is
        // tracked again.
        if (!hidden) {
            refreshCity(true);
            scrollView.scrollTo(0, 0);
            LOG.info("scrollto top");
            PointTracker.track("page_display_aqi");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.info("fragment onResume");

        // Runs after onViewCreated, so observeViewModel has already created the ViewModel that
        // loadData needs.
        refreshCity(true);
    }

    /**
     * Reloads state for the activity's current city. The cast means the fragment must be hosted by
     * HomeActivity. If no city is set, the page keeps whatever it already shows.
     */
    private void refreshCity(boolean b) {
        City2 c = ((HomeActivity) getActivity()).getCurrentCity();
        if (c == null) return;

        titleView.setTitle(c.getName());

        city = c;
        // Clearing the shown response forces showCachedWeather to render even when the cache holds
        // the same object. It also makes a failed load show the error view rather than another
        // city's data.
        weather = null;
        if (GlobalCache.getInstance().getWeather(city) != null) {

            showCachedWeather();
        } else {
            loadData(true);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // 观察 ViewModel 中的数据变化
        observeViewModel();
        // 加载广告
        topAdGroup.loadAd("allMidLeftFlow");
        bottomAdGroup.loadAd("allBotBigFlow");
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        // EventBus throws if an object registers twice. This runs for every new view while the
        // instance stays registered until onDestroy, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    /**
     * Delivered on the main thread, so views can be changed here. A null status is read as lost
     * connectivity; any other status leaves the page unchanged.
     */
    @Subscribe(priority = 0,
            sticky = false,
            threadMode = ThreadMode.MAIN)
    public void onNetStatus(NetStatusEvent event) {
        if (event.getStatus() == null) {
            LOG.info("noNet in aqiFragment");
            showNetError();
        }
    }
    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {
        // Pull-to-refresh keeps the current content visible, because loadData(false) skips the
        // loading screen. The spinner stops only when an observer calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新时不显示加载页
                loadData(false);
            }
        });
    }
    /**
     * Renders the cached response for the current city. If there is no cached response, or it has
     * no hourly data, the error view is shown instead.
     */
    private void showCachedWeather() {
        WeatherResponse cachedWeather = GlobalCache.getInstance().getWeather(city);
        if (cachedWeather == null || cachedWeather.getHourly() == null) {
            LOG.info("currentCity is null");
            showNetError();
            return;
        }

        // Skips re-rendering when the same response object is already shown and the loading layout
        // has not yet been hidden.
        if (weather != null && weather == cachedWeather && loadingLayout.getVisibility() != View.GONE) return;
        weather = cachedWeather;

        refreshLayout.setVisibility(View.VISIBLE);

        dashboardView.setAirQuality(AqiLevel.toAqiLevel(cachedWeather.getRealtime().getAir().getAqi().getChn(), 0));
        // Each view gets its own series: hours (false) and days (true).
        hourlyTrendView.setData(buildHourlyItems(cachedWeather), false);//小时
        dailyTrendView.setData(buildDailyItems(cachedWeather), true);//天数
        adapter.loadAqiData(cachedWeather.getRealtime().getAir());

        // The error view is hidden only if it was inflated and is showing, so a successful render
        // also clears an earlier error or loading state.
        if (netErrorView != null&&netErrorView.getVisibility()!=View.GONE) {//已经加载上来，要去掉上面的提示

            netErrorView.setVisibility(View.GONE);
            LOG.info("setCacheWeatherData------");
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            LOG.info("setCacheWeatherData....");
        }
        refreshLayout.setVisibility(View.VISIBLE);
        LOG.info("setCacheWeatherData");

    }


    /**
     * 加载数据
     */
    private void loadData(boolean init) {
        // Without a city there is neither a cache key nor a request to make.
        if (city == null) return;
        // init=true covers first loads and retries. The error view shows its loading state and the
        // content stays hidden until an observer either renders data or shows the error.
        if (init) {
            // A ViewStub can be inflated only once; a second inflate throws. So the inflated view
            // is kept and reused here and in showNetError until bindViews takes a new layout.
            if (netErrorView == null) {

                netErrorView = (NetView) netErrorStub.inflate();

                // 用户点击“网络错误”布局时重试
                netErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LOG.info("net error click");
                        // 重新加载数据
                        loadData(true);
                    }
                });
            }

            // 显示“正在加载”动画
            netErrorView.showLoading();
            netErrorView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

        // 网络请求
        LOG.info("loadData");

        // The result arrives asynchronously through the weatherLiveData and loadState observers,
        // not as a return value.
        viewModel.loadWeather(city);

    }


    /**
     * Replaces the whole refresh layout with the error view. Tapping the error view retries with
     * the full loading screen.
     */
    private void showNetError() {


        if (netErrorView == null) {

            netErrorView = (NetView) netErrorStub.inflate();

            // 用户点击“网络错误”布局时重试
            netErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOG.info("net error click");
                    // 重新加载数据
                    loadData(true);
                }
            });
        }

        // 显示网络错误提示
        netErrorView.showError();
        netErrorView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }


    /**
     * 由 getDaily 的数据构建空气质量趋势点，最多 48 个
     */
    private List<com.elvedex.views.aqiHoursView.AirQualityTrendView.Point> buildDailyItems(WeatherResponse weather) {
        // One point per forecast day, capped at 48: 15 days of data give 15 points and 60 give 48.
        // A missing level anywhere down to the items list yields an empty list.
        List<com.elvedex.views.aqiHoursView.AirQualityTrendView.Point> list = new ArrayList<>();

        if (weather == null
                || weather.getDaily() == null
                || weather.getDaily().getData() == null
                || weather.getDaily().getData().getItems() == null) {
            return list;
        }

        List<DailyResponse.Data.Item> items = weather.getDaily().getData().getItems();
        int max = Math.min(48, items.size());


        for (int i = 0; i < max; i++) {
            // Data 里的每一个元素
            DailyResponse.Data.Item item = items.get(i);

            com.elvedex.views.aqiHoursView.AirQualityTrendView.Point bean = new com.elvedex.views.aqiHoursView.AirQualityTrendView.Point();
            // 预报日期时间
            long time = DateFormatFactory.parseToSeconds(item.getDatetime()) * 1000L;

            // item.getAqi() must be non-null here, since the checks above only cover the path down
            // to the items list.
            int aqi = NumberUtils.parseIntOrDefault(item.getAqi().getValue(), 0);

            // 今天的数据用实时 AQI 和当前时间替换
            if (DateFormatFactory.isToday(item.getDatetime())) {
                // Today's point uses the realtime AQI and the current time instead, unless
                // getRealtimeAqi returns -1. For example, a forecast of 60 with a realtime reading
                // of "85" is plotted as 85 at the current moment.
                int realAqi = getRealtimeAqi(weather);
                if (realAqi != -1) {
                    aqi = realAqi;
                    time = DateFormatFactory.getCalendar().getTimeInMillis();
                }
            }

            bean.setValue(aqi);

            bean.setTimestamp(time);
            list.add(bean);
        }
        return list;
    }


    /**
     * One point for every hourly item, with no cap. Parsed seconds are turned into milliseconds,
     * so 3600 becomes 3,600,000, and the 1000L keeps the product a long.
     */
    private List<com.elvedex.views.aqiHoursView.AirQualityTrendView.Point> buildHourlyItems(WeatherResponse weather) {
        List<com.elvedex.views.aqiHoursView.AirQualityTrendView.Point> list = new ArrayList<>();

        if (weather == null
                || weather.getHourly() == null
                || weather.getHourly().getData() == null
                || weather.getHourly().getData().getItems() == null) {
            return list;
        }

        List<HourlyResponse.Data.Item> items = weather.getHourly().getData().getItems();


        for (HourlyResponse.Data.Item item : items) {
            // Data 里的每一个元素
            com.elvedex.views.aqiHoursView.AirQualityTrendView.Point bean = new com.elvedex.views.aqiHoursView.AirQualityTrendView.Point();
            // 预报日期时间
            long time = DateFormatFactory.parseToSeconds(item.getDatetime()) * 1000L;
            int aqi = (int) item.getAqi().getValue();

            bean.setValue(aqi);
            bean.setTimestamp(time);
            list.add(bean);
        }
        return list;
    }


    /**
     * 获取实时的 AQI 指数（中国标准）
     *
     * @return int | -1: 无效
     */
    private int getRealtimeAqi(WeatherResponse weather) {
        // -1 is returned only when something in the chain throws, such as a null realtime, air or
        // aqi object. A value that reaches parseIntOrDefault gets its 0 default instead, so
        // callers can tell the two cases apart.
        try {
            return NumberUtils
                    .parseIntOrDefault(
                            weather.getRealtime().getAir().getAqi().getChn(),
                            0);
        } catch (Exception e) {
            return -1;
        }
    }


    private void noOp() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration is tied to the fragment's life rather than its view's, matching the
        // guarded registration done in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
