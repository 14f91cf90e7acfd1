package com.lorbevio.brise.adapters.hwui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.res.ResourceIds;

import cn.hyweather.module.tts.TtsManager;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.events.ChildBindEvent;
import com.lorbevio.brise.events.LastItemEvent;
import com.lorbevio.brise.events.MainFragmentHiddenEvent;
import com.lorbevio.brise.events.TemperatureEvent;
import com.lorbevio.brise.events.TitleChangedEvent;
import com.lorbevio.brise.events.WeatherEvent;
import com.lorbevio.brise.fragments.BaseFragment;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.view.NestRecyclerView;
import com.elvedex.models.WhiteWeatherModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nestedscroll.ChildRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One page per city. The city comes from the arguments, and the weather comes from the view model
 * or GlobalCache.
 */
public class WeatherFragment extends BaseFragment {

    private static final String CITY_ENTITY_KEY = "CITY_ENTITY";
    private NestRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private WeatherAdapter adapter;
    RefreshLayout refreshLayout;
    ViewStub netErrorStub;
    View netErrorView;
    Logger log = LoggerFactory.getLogger("WeatherFragment");
    private WhiteWeatherModel viewModel;
    private City2 city;
    WeatherResponse weather;
    Handler handler;
    View rootView;
    boolean hidden = false;
    /**
     * A single event instance is mutated and sent on every scroll, so receivers all see the same
     * object.
     */
    TemperatureEvent mainFragmentEvent = new TemperatureEvent("MAIN_FRAGMENT");

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Pending callbacks are removed before the handler is nulled, so the 500 ms ad preload cannot
     * run after the view is gone.
     */
    private void releaseViews() {
        refreshLayout = null;
        recyclerView = null;
        netErrorStub = null;
        netErrorView = null;
        rootView = null;
        layoutManager = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        adapter = null;

    }



    @Override
    public String getFragmentTag() {
        return "WeatherFragment";
    }


    /**
     * Shows cached weather before the network result arrives. On a miss it logs every cached city
     * key with its value.
     */
    private void initCache() {
        if (city != null) {
            log.info("initCache:{}", city.getCityName());
        }
        weather = GlobalCache.getInstance().getWeather(city);
        if (weather != null) {
            log.info("initCache:{} success setCache to Adapter", city.getCityName());
            adapter.updateWeather(weather, city);
        } else {
            log.info("获取Key：{} 没有找到天气天气缓存", city.getCacheKey());
            if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
                log.info("此时缓存内容为：");
                for (City2 cachedCity : GlobalCache.getInstance().getCities()) {
                    WeatherResponse cachedWeather = GlobalCache.getInstance().getWeather(cachedCity);
                    log.info("city:{},weatherCache:{}", cachedCity.getCacheKey(), cachedWeather);
                }
            } else {
                log.info("此时缓存城市列表为空");
            }
            log.info("initCache:{} fail noCacheFound..........", city == null ? "noCityName" : city.getCityName());


        }
    }

    /**
     * Does nothing without a city; the result arrives through weatherLiveData.
     */
    private void loadData() {
        if (city == null) return;
        log.info("加载数据。。city={}，cityId={}", city.getCityName(), city.getCityId());
        viewModel.loadWeather(city);
    }

    private void readArguments(Bundle bundle) {
        city = (City2) bundle.getSerializable(CITY_ENTITY_KEY);
    }


    /**
     * Observers follow the view lifecycle, so they are removed in onDestroyView and added again in
     * the next onViewCreated. This must run after initRecyclerView, because the callbacks use
     * refreshLayout and adapter.
     */
    private void observeViewModel() {
//首次主页加载观察setValue(第一次加载) 和setVale(用户下拉刷新)
        viewModel = new ViewModelProvider(this).get(WhiteWeatherModel.class);
        viewModel.weatherLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherResponse>() {
            @Override
            public void onChanged(WeatherResponse weatherBean) {
                log.info("getWeather onNotify，weather:{}", weatherBean);
                if (weatherBean != null) {
                    // A response without realtime is handled like a failure: it shows the cache or
                    // the error view, is not saved to GlobalCache or kept in weather, and shows no
                    // toast.
                    if (weatherBean.getRealtime() == null) {
                        refreshLayout.finishRefresh(false);
                        showCacheOrError();
                        log.info("realtimeBean is null");
                        return;
                    }
                    weather = weatherBean;
                    // The adapter is updated before the event is sent, and the event carries
                    // this.weather.
                    refreshLayout.finishRefresh();
                    adapter.replaceWeather(weather, city);
                    GlobalCache.getInstance().saveWeather(weather, city);
                    //post 天气数据
                    postWeatherEvent(null);
                    if (netErrorView != null) {
                        netErrorView.setVisibility(View.GONE);
                    }

                } else {
                    refreshLayout.finishRefresh(false);
                    log.info("weather is null");
                    showCacheOrError();
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        });

        // Every status calls refreshLayout.finishRefresh(false); only status 1 falls back to the
        // cache or error view and shows a toast.
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                refreshLayout.finishRefresh(false);
                if (status == 1) {
                    showCacheOrError();
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
            }

        });

    }

    /**
     * 初始化列表
     *
     * @param rootView
     */
    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(ResourceIds.Id.smart_refresh);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        recyclerView = rootView.findViewById(ResourceIds.Id.recy_view);
        layoutManager = new LinearLayoutManager(getActivity());
        // min(6, 10 - 3) = 6 item views kept off-screen.
        recyclerView.setItemViewCacheSize(Math.min(6, adapter.getItemCount() - 3));
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        netErrorStub = rootView.findViewById(ResourceIds.Id.net_error);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollVertically = WeatherFragment.this.recyclerView.canScrollVertically(-1);//向上
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // True only when the list cannot scroll further up and
                // findFirstCompletelyVisibleItemPosition() returns 0.
                boolean isRefreshEnable = !canScrollVertically && firstVisibleItem == 0;
                refreshLayout.setEnableRefresh(isRefreshEnable);
                // The 10 ms delay makes the check run after this callback returns. The runnable
                // re-checks fields because releaseViews may have nulled them in the meantime.
                //延迟判断是否滑到最后一项，并通知出去
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (layoutManager == null || adapter == null) return;
                            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            // With ten items the last index is 9.
                            boolean isLastItem = firstVisiblePosition == (adapter.getItemCount() - 1);
                            log.info("---isLastItem：{},fistVis:{}", isLastItem, firstVisiblePosition);
                            EventBus.getDefault().post(new LastItemEvent(isLastItem));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 10);


            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                boolean isLastItem = firstVisiblePosition == (adapter.getItemCount() - 1);
                log.info("isLastItem：{},fistVis:{}", isLastItem, firstVisiblePosition);
                EventBus.getDefault().post(new LastItemEvent(isLastItem));
            }
        });
    }


    private void refreshIfStale() {
        // Sends the current weather, even when it is null, before checking staleness.
        postWeatherEvent(null);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stale means there is no weather, or the server time differs from the device
                // clock by more than 120000 ms (2 minutes) in either direction.
                if (weather == null || Math.abs(System.currentTimeMillis() - weather.getServerTime()) > 120000) {
                    // Runs 50 ms later, so the view may already be destroyed.
                    if (refreshLayout != null) {
                        scrollToTop();
                        refreshLayout.autoRefresh();
                    }
                }
            }
        }, 50);

    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            log.info("scrollTop");
            layoutManager.scrollToPositionWithOffset(0, 0);
            recyclerView.setDispatchToChild(false);
        }
    }

    /**
     * The city travels as a Serializable argument, so it is restored with the fragment.
     */
    public static Fragment newInstance(City2 city) {
        Fragment pagerFragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CITY_ENTITY_KEY, city);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    /**
     * Null means "send this.weather", not "send no weather".
     */
    private void postWeatherEvent(WeatherResponse weather) {
        if (weather == null) {
            EventBus.getDefault().post(new WeatherEvent(this.weather));
        } else {
            EventBus.getDefault().post(new WeatherEvent(weather));
        }
    }


    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        //监听滑动，按滑动距离发送比例事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null) return;
                // With findFirstVisibleItemPosition() at 0 the percent is offset / 1000, capped at
                // 1; for example, offset 350 gives 0.35. Any other first index gives 1. The result
                // is then capped at 0.7, so offset 900 gives 0.7.
                float percent = layoutManager.findFirstVisibleItemPosition() == 0 ? (WeatherFragment.this.recyclerView.computeVerticalScrollOffset() > 1000.0f ? 1.0f : WeatherFragment.this.recyclerView.computeVerticalScrollOffset() / 1000.0f) : 1.0f;
                percent = Math.min(percent, 0.7f);
                mainFragmentEvent.setPercent(percent);
                EventBus.getDefault().post(mainFragmentEvent);
            }
        });
    }

    private void showCacheOrError() {
        WeatherResponse cachedWeather = GlobalCache.getInstance().getWeather(city);
        if (cachedWeather != null) {
            log.info("showCache");
            adapter.replaceWeather(cachedWeather, city);
            postWeatherEvent(cachedWeather);
            if (netErrorView != null) {
                netErrorView.setVisibility(View.GONE);
            }
        } else {
            // A ViewStub can inflate only once, so the inflated view is kept and reused.
            if (netErrorView == null) {
                netErrorView = netErrorStub.inflate();
                netErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        log.info("net error click");
                        netErrorView.setVisibility(View.GONE);
                        // Waits 200 ms after hiding; the null check covers a view released
                        // meanwhile.
                        netErrorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.autoRefresh();
                                }
                            }
                        }, 200);
                    }
                });
            }
            log.info("show Net error after times");
            // Bound to the calling thread's looper and not cancelled by releaseViews.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (netErrorView != null) {
                        log.info("show net Error");
                        netErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);

        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void bindChildRecyclerView(ChildBindEvent event) {
        // The cast requires the adapter to implement ChildRecyclerViewAdapter.
        ChildRecyclerView childRecyclerView = ((ChildRecyclerViewAdapter) recyclerView.getAdapter()).getChildRecyclerView();
        recyclerView.setNestScrollChild(childRecyclerView);
    }

    @Override
    public void observeTts() {
        // Any TTS state change rebinds all ten sections of this page.
        TtsManager.getInstance(getActivity()).playingTagLive.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String playingTAGLive) {
                log.info("playingTAGLive,tag:{},this is :{}", playingTAGLive, city == null ? "NULL" : city.getDisplayName());
                adapter.notifyDataSetChanged();
            }
        });

        TtsManager.getInstance(getActivity()).stopPlayingLive.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String stopPlayingLive) {
                log.info("stopPlayingLive this is :{}", city == null ? "NULL" : city.getDisplayName());
                adapter.notifyDataSetChanged();
            }
        });

    }

    public City2 getCity() {
        return city;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments, handler and adapter must exist before initRecyclerView, which reads
        // adapter.getItemCount(). Inflating with a null parent ignores the root layout params.
        readArguments(getArguments());
        handler = new Handler();
        adapter = new WeatherAdapter(this);
        rootView = inflater.inflate(ResourceIds.Layout.hy_weather_fragment, null);
        initRecyclerView(rootView);
        registerEventBus();
        observeTts();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before releaseViews so that no event reaches the nulled recyclerView or
        // adapter.
        unregisterEventBus();
        releaseViews();
        log.info("onDestoryVIew");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log.info("HyWeatherFragment  onDetach city:{}",city==null?"NULL":city.getDisplayName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            scrollToTop();
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onMainFragmentHidden(MainFragmentHiddenEvent event) {
        // Cities are compared by reference; an equal City2 held in a different instance does not
        // match.
        if (event.city == this.city && this.city != null) {
            //如果当前是选定的切换城市
            scrollToTop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            // The cast throws unless the host is HomeActivity, and the catch only prints it. The
            // percent is reset on the shared event without sending it.
            if (((HomeActivity)getActivity()).getCurrentCity()!=city){
                    scrollToTop();
                mainFragmentEvent.setPercent(0.0f);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (layoutManager != null) {
            // Refreshes only while findLastVisibleItemPosition() is below the last index, 9.
            if (layoutManager.findLastVisibleItemPosition() < (adapter.getItemCount() - 1)) {
                log.debug("onResume 刷新置顶:{}", city.getCityName());
                refreshIfStale();
            } else {
                log.debug("onResume 再看cpu模块{}", city.getCityName());
            }

        }
//延迟预加载广告Holder
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && isResumed()) {
                    CommonUtils.getLogger().debug("预加载广告==={}", city.getCityName());
                    adapter.createAdHolders(recyclerView);
                }
            }
        }, 500);

    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onTitleChanged(TitleChangedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        observeViewModel();
        log.info("createAdLoader");

        // The weather field outlives view recreation, so the cache lookup is skipped once weather
        // is set; the new adapter is given that weather instead.
        if (this.weather == null) {
            initCache();
        } else {
            log.info("不用initCache");
            adapter.updateWeather(weather, city);
        }

    }


}
