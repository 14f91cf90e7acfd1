/*
 * Shows one city's weather page as a pull-to-refresh list fed by a view model, falling back to
 * cached data or a delayed error view when loading fails. onCreateView reads the city from the
 * arguments, builds the views and registers for bus events; onViewCreated then attaches listeners,
 * view-model observers and cached weather, so it relies on those views already existing. A refresh
 * either asks the view model directly or, for the location city on a manual pull, starts locating
 * first and loads when a location success or error event arrives. Successful results update the
 * adapter and the global cache and are rebroadcast as a WeatherEvent. Scrolling is reported to the
 * title bar as an alpha value and as last-item events, and onDestroyView unregisters from the bus
 * and drops every view reference.
 */
package com.lorbevio.brise.fragments.weather;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hyweather.module.tts.SpeacherInitEvent;
import cn.hyweather.module.tts.TtsManager;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.adapters.weather.WeatherAdapter;
import com.lorbevio.brise.events.ChildBindEvent;
import com.lorbevio.brise.events.LastItemEvent;
import com.lorbevio.brise.events.MainFragmentHiddenEvent;
import com.lorbevio.brise.events.TemperatureEvent;
import com.lorbevio.brise.events.TitleChangedEvent;
import com.lorbevio.brise.events.WeatherEvent;
import com.lorbevio.brise.fragments.BaseFragment;
import com.lorbevio.brise.views.MySmartRefreshLayout;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;
import com.elvedex.common.view.NestRecyclerView;
import com.elvedex.common.ToastUtil;
import com.elvedex.events.RefreshEvent;
import com.elvedex.location.LocationEvent;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.SpecialLocationErrorEvent;
import com.elvedex.models.WhiteWeatherModel;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nested.ChildRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherFragment extends BaseFragment {
    Logger logger = LoggerFactory.getLogger("WeatherFragment");
    private static final String CITY_ARG_KEY = "CITY_ENTITY";
    private City2 city;
    /**
     * Created once per fragment instance, so it outlives each view; initViews attaches it to every
     * newly inflated RecyclerView.
     */
    private WeatherAdapter adapter = new WeatherAdapter(WeatherFragment.this);
    MySmartRefreshLayout refreshLayout;
    private NestRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ViewStub netErrorStub;
    View netErrorView;
    View rootView;
    /**
     * Bound to the Looper of the thread that constructs the fragment; onResume uses it for the
     * delayed preload.
     */
    Handler handler = new Handler();
    private WhiteWeatherModel weatherViewModel;
    /**
     * Last response seen, from the cache or the view model; it drives the staleness check and the
     * null fallback in postWeatherEvent, and it survives view recreation.
     */
    WeatherResponse weather;
    /**
     * Stays true until the first delayed check in autoRefreshIfStale has run, so the fresh-cache
     * path calls onWeatherShown at most once.
     */
    boolean firstLoad = true;
    /**
     * One event object is reused for every post; its alpha is changed in place before each post.
     */
    TemperatureEvent titleAlphaEvent = new TemperatureEvent("MAIN_FRAGMENT");

    /**
     * A null argument reposts the stored weather instead, which is itself null until something has
     * loaded.
     */
    private void postWeatherEvent(WeatherResponse weather) {
        if (weather == null) {
            EventBus.getDefault().post(new WeatherEvent(this.weather));
        } else {
            EventBus.getDefault().post(new WeatherEvent(weather));
        }
    }

    /**
     * EventBus throws when an object registers twice, hence the check.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void startLocation() {
        LocationHelper.getInstance().startLocation("HyWeatherFragment");
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (WeatherFragment.this.refreshLayout == null) {
                    return;
                }
                // True for programmatic autoRefresh calls (stale check, error-view tap), false for
                // a user pull, so only user pulls on the location city go through locating.
                boolean isAutoRefresh = WeatherFragment.this.refreshLayout.isAutoRefresh();
                boolean isGpsCity = WeatherFragment.this.city != null && WeatherFragment.this.city.isLocationCity();
                // Both fine and coarse location must be granted, otherwise the weather is
                // requested directly.
                boolean isGpsGranted = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                // A manual pull on the location city locates first; the weather is requested once the location arrives
                if (!isAutoRefresh && isGpsCity && isGpsGranted) {
                    logger.info("先定位，再刷新");
                    startLocation();
                } else {
                    logger.info("直接刷新，isAutoRefuesh:{},isGpsCity:{},isGpsGranted:{}", isAutoRefresh, isGpsCity, isGpsGranted);
                    requestWeather();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null) {
                    return;
                }
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Title bar alpha follows the scroll offset over the first 1000px, capped at 0.7
                float scrollToAlpha = 1;
                float alpha = scrollToAlpha;
                // Example: offset 350 gives 0.35, offset 900 gives 0.9, which the cap cuts to 0.7.
                // When item 0 is no longer first visible, alpha starts at 1 and is also capped to
                // 0.7.
                if (firstVisiblePosition == 0) {
                    float offset = WeatherFragment.this.recyclerView.computeVerticalScrollOffset();
                    if (offset <= 1000.0f) {
                        alpha = offset / 1000.0f;
                    } else {
                        alpha = scrollToAlpha;
                    }
                }
                alpha = Math.min(alpha,0.7f);
                titleAlphaEvent.setAlpha(alpha);
                EventBus.getDefault().post(titleAlphaEvent);
            }
        });
    }

    /**
     * Cached weather for the city is shown and rebroadcast with the error view hidden. Without a
     * cache, the error view is inflated from its stub at most once per view lifetime and made
     * visible after 300ms.
     */
    private void showCacheOrNetError() {
        WeatherResponse lastWeather = GlobalCache.getInstance().getWeather(city);
        if (lastWeather != null) {
            logger.info("showCache");
            adapter.updateWeatherData(lastWeather, city);
            postWeatherEvent(lastWeather);
            if (netErrorView != null) {
                netErrorView.setVisibility(View.GONE);
            }
        } else {
            if (netErrorView == null) {
                // A ViewStub can only be inflated once; the null check guards this, and clearViews
                // resets the field so the next layout's stub is used.
                netErrorView = netErrorStub.inflate();
                netErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logger.info("net error click");
                        netErrorView.setVisibility(View.GONE);
                        // The error view is hidden first; 200ms later autoRefresh(0, 200, 1f, false) is
                        // called, provided the view still exists.
                        netErrorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    logger.info("mNetErrorView.click 开始刷新");
                                    refreshLayout.autoRefresh(0, 200, 1f, false);
                                }
                            }
                        }, 200);
                    }
                });
            }
            logger.info("show Net error after times");
            // The runnable rechecks netErrorView, so a view destroyed during the 300ms delay is
            // left alone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (netErrorView != null) {
                        logger.info("show net Error");
                        netErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);
        }
    }


    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * After this, listeners that null-check refreshLayout or layoutManager return early.
     * netErrorView goes with its layout, so the next layout's stub is inflated when needed.
     */
    private void clearViews() {
        refreshLayout = null;
        recyclerView = null;
        netErrorStub = null;
        netErrorView = null;
        rootView = null;
        layoutManager = null;
    }

    /**
     * Fills the adapter from the cache without any request; with no cached entry weather stays
     * null, which makes the next stale check refresh.
     */
    private void loadCachedWeather() {
        weather = GlobalCache.getInstance().getWeather(city);
        if (weather != null) {
            adapter.updateWeatherItem(weather, city);
        }
    }


    /**
     * The result arrives later through the weatherLiveData or loadState observers, not as a return
     * value. With no city it returns without finishing any running refresh.
     */
    private void requestWeather() {
        if (city == null) {
            return;
        }
        logger.info("getWeather is called,city={}，cityId={}", city.getName(), city.getCityId());
        weatherViewModel.loadWeather(city);
    }


    /**
     * Expects the bundle built by newInstance, with the city stored under CITY_ARG_KEY.
     */
    private void readArguments(Bundle bundle) {
        this.city = (City2) bundle.getSerializable(CITY_ARG_KEY);
    }

    private void observeViewModel() {
        // Scoped to the fragment, so the model survives view recreation, while both observers use
        // the view lifecycle and are removed with each view.
        weatherViewModel = new ViewModelProvider(this).get(WhiteWeatherModel.class);
        weatherViewModel.weatherLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherResponse>() {
            @Override
            public void onChanged(WeatherResponse weather) {
                logger.info("getWeather onNotify，weather:{}", weather);
                if (weather != null) {
                    WeatherFragment.this.weather = weather;
                    // A response without realtime data counts as a failure: the spinner stops
                    // unsuccessfully and cache or error view is shown, yet this.weather already
                    // holds the partial response, and the return skips the onWeatherShown check
                    // below.
                    if (weather.getRealtime() == null) {
                        refreshLayout.finishRefresh(false);
                        showCacheOrNetError();
                        logger.info("realtimeBean is null");
                        return;
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.updateWeatherData(WeatherFragment.this.weather, city);
                        // Stored so showCacheOrNetError and loadCachedWeather can show it later.
                        GlobalCache.getInstance().saveWeather(WeatherFragment.this.weather, city);
                        postWeatherEvent(null);
                        if (netErrorView != null) {
                            netErrorView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    refreshLayout.finishRefresh(false);
                    logger.info("weather is null");
                    showCacheOrNetError();
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
                // Compares by reference, so onWeatherShown runs only when this city is the very
                // object first in the cached city list.
                if (GlobalCache.getInstance().getCities() != null && GlobalCache.getInstance().getCities().size() > 0 && city != null && city == GlobalCache.getInstance().getCities().get(0)) {
                    onWeatherShown();
                }
            }
        });
        weatherViewModel.loadState.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                refreshLayout.finishRefresh(false);
                // Only code 1 falls back to cache or the error view and shows the toast. Any other
                // code just calls finishRefresh(false).
                if (code == 1) {
                    showCacheOrNetError();
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(app.res.ResourceIds.Id.smart_refresh);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        recyclerView = rootView.findViewById(app.res.ResourceIds.Id.recy_view);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Example: with 10 items the cache holds 6 views, with 7 items it holds 4; the count is
        // read when the view is built.
        recyclerView.setItemViewCacheSize(Math.min(6, adapter.getItemCount() - 3));
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        netErrorStub = rootView.findViewById(app.res.ResourceIds.Id.net_error);
        // A second scroll listener beside the title-alpha one in setListeners; both are added for
        // each new view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp = WeatherFragment.this.recyclerView.canScrollVertically(-1);
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh only works while the list is at its very top
                refreshLayout.setEnableRefresh(!canScrollUp && firstVisiblePosition == 0);
                // The last-item check reruns 10ms later on the main looper; by then clearViews may
                // have nulled layoutManager, hence the guard.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (layoutManager == null || adapter == null) return;
                            if (adapter != null) {
                                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                                int totalCount = adapter.getItemCount();
                                // Example: with 8 items the flag is true only when index 7 is the
                                // first visible one.
                                boolean isLastItem = firstVisiblePosition == totalCount - 1;
                                logger.info("---isLastItem：{},fistVis:{}", isLastItem, firstVisiblePosition);
                                EventBus.getDefault().post(new LastItemEvent(isLastItem));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 10);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (adapter != null) {
                    int totalCount = adapter.getItemCount();
                    boolean isLastItem = firstVisiblePosition == totalCount - 1;
                    logger.info("isLastItem：{},fistVis:{}", isLastItem, firstVisiblePosition);
                    EventBus.getDefault().post(new LastItemEvent(isLastItem));
                }
            }
        });
    }

    /**
     * Rebroadcasts the current weather at once, then after 50ms decides whether to refresh.
     */
    private void autoRefreshIfStale() {
        postWeatherEvent(null);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Data older than two minutes is refreshed automatically
                if (weather == null || Math.abs((System.currentTimeMillis() - weather.getUpdateTime())) > 2 * 60000) {
                    if (refreshLayout != null) {
                        scrollToTop();
                        // Refresh is re-enabled because the scroll-state listener may have
                        // switched it off while the list was away from the top.
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(true);
                        // autoRefresh reaches onRefresh with isAutoRefresh true, so the weather is
                        // requested without locating first.
                        boolean result = refreshLayout.autoRefresh(20, 200, 1f, false);
                        logger.error("autoRefresh result:{}", result);
                    }
                } else {
                    if (firstLoad) {
                        onWeatherShown();
                    }
                }
                firstLoad = false;
            }
        }, 50);
    }

    private void loadAd() {
        logger.info("loadAd is called,city:{}", city.getName());
    }

    /**
     * The city is stored as a Serializable under CITY_ARG_KEY and read back in onCreateView.
     */
    public static Fragment newInstance(City2 city) {
        Fragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CITY_ARG_KEY, city);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void bindChildRecyclerView(ChildBindEvent event) {
        // Treats the adapter as a ChildRecyclerViewAdapter and hands its nested child list to
        // NestRecyclerView; every registered page reacts to this event.
        ChildRecyclerViewAdapter childRecyclerViewAdapter = (ChildRecyclerViewAdapter) recyclerView.getAdapter();
        ChildRecyclerView childRecyclerView = childRecyclerViewAdapter.getChildView();
        recyclerView.setNestScrollChild(childRecyclerView);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void bindSpeacherInit(SpeacherInitEvent event) {
        // Row 0 is rebound once the speech engine reports it has initialised.
        adapter.notifyItemChanged(0);
    }


    @Override
    public void observeTtsState() {
        // Any change of playing tag or any stop redraws all rows; both observers end with the view
        // lifecycle.
        TtsManager.getInstance(getActivity()).playingTagLive.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                logger.info("playingTAGLive,tag:{},this is :{}", s, city == null ? "NULL" : city.getDisplayName());
                adapter.notifyDataSetChanged();
            }
        });
        TtsManager.getInstance(getActivity()).stopPlayingLive.observe(getViewLifecycleOwner(), new Observer<String>() {

            @Override
            public void onChanged(String playingText) {
                logger.info("stopPlayingLive this is :{}", city == null ? "NULL" : city.getDisplayName());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void scrollToTop() {
        // Only acts when findFirstCompletelyVisibleItemPosition reports a position other than 0.
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            recyclerView.setDispatchToChild(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.info("onCreateView");
        readArguments(getArguments());
        // With a null parent the root view keeps default layout parameters rather than ones from a
        // container.
        rootView = inflater.inflate(app.res.ResourceIds.Layout.hy_weather_fragment, null);
        initViews(rootView);
        // Registration lasts from view creation to onDestroyView, so subscribers that touch
        // recyclerView or adapter only run while the view exists.
        registerEventBus();
        observeTtsState();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy:{}", city.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        // Runs after unregistering, so no bus subscriber meets the nulled view fields.
        clearViews();
        logger.info("onDestroyView:{}", city.getName());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.info("HyWeatherFragment  onDetach city:{}", city == null ? "NULL" : city.getDisplayName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.info("onHiddenChanged:" + hidden);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onMainFragmentHidden(MainFragmentHiddenEvent event) {
        // Reference comparison: only the page holding the exact city object in the event scrolls
        // to the top.
        if (event.city == this.city && city != null) {
            scrollToTop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("onPause:{}", city.getName());
        try {
            HomeActivity activity = (HomeActivity) getActivity();
            // Pages for cities other than the one the activity currently shows return to the top
            // and reset alpha to 0; the event is not posted here and carries 0 into its next post.
            // A failed cast or a null activity lands in the catch.
            if (activity.getCurrentCity() != city) {
                scrollToTop();
                titleAlphaEvent.setAlpha(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
        if (layoutManager != null) {
            // The stale check runs only while findLastVisibleItemPosition is before the final item;
            // otherwise the page is left as it is.
            if (layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
                logger.debug("onResume 刷新置顶:{}", city.getName());
                autoRefreshIfStale();
            } else {
                logger.debug("onResume 再看cpu模块{}", city.getName());
            }
        }
        // Preloads the first holders after 500ms, and only if the fragment is still resumed then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && isResumed()) {
                    adapter.preloadFirstHolders( recyclerView);
                }
            }
        }, 500);

    }


    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onSpecialLocation(LocationEvent event) {
        logger.info("单独定位返回");
        if (city != null && city.isLocationCity()) {
            requestWeather();
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onSpecialLocationError(SpecialLocationErrorEvent event) {
        logger.info("单独定位出错");
        if (city != null && city.isLocationCity()) {
            requestWeather();
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onTitleChanged(TitleChangedEvent event) {
        adapter.notifyDataSetChanged();
    }

    /** Home's refresh tick: the page shown reloads its weather once it is stale. */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Only the resumed page reacts; other pages are checked again by their own onResume.
        if (isResumed()) {
            autoRefreshIfStale();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and observers need the views from onCreateView, and weatherViewModel must
        // exist before any refresh calls requestWeather.
        setListeners();
        observeViewModel();
        logger.info("createAdLoader");
        // Cached weather is loaded only when none is kept from an earlier view of this fragment
        // instance.
        if (weather == null) {
            loadCachedWeather();
        }
    }

    /**
     * Returns null before onCreateView has read the arguments.
     */
    public City2 getCity() {
        return this.city;
    }

    @Override
    public String getPageName() {
        return "WeatherFragment";
    }

}
