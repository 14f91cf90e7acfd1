/*
 * Hosts the home weather screen: a pager with one page per city in CaiyunDataManager's shared city
 * list, a title bar showing the current page's city, temperature and sky icon, and an animation
 * view. onCreateView inflates the layout, looks up views, picks one of four pager adapter classes
 * and attaches listeners. onViewCreated then fills the adapter, registers for EventBus, schedules
 * an update check and acts on any widget or push entry in the arguments. Pager position and list
 * index are treated as the same number, so each lookup reads the shared list at the current item.
 * onDestroyView unregisters from EventBus, drops pending handler work and nulls the view
 * references.
 */
package com.beltero.mainstream.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvedex.caiyundata.CaiyunDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherData;
import com.elvedex.city.City;
import com.elvedex.common.AppUtils;
import com.elvedex.common.ServerSwitch;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.events.LocationNoChangeEvent;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.view.SafeViewPager;
import com.elvedex.update.UpdateManager;
import com.elvedex.views.CirclePageIndicator;
import com.beltero.mainstream.activitys.AddCityActivity;
import com.beltero.mainstream.activitys.HomeActivity;
import com.beltero.mainstream.adapters.WeatherPagerAdapter;
import com.beltero.mainstream.adapters.hwui.HwWeatherPagerAdapter;
import com.beltero.mainstream.adapters.hy.HyWeatherPagerAdapter;
import com.beltero.mainstream.adapters.ss.SsWeatherPagerAdapter;
import com.beltero.mainstream.adapters.ssyb.SsybWeatherPagerAdapter;
import com.beltero.mainstream.dialogs.WeatherAlertDialog;
import com.beltero.mainstream.events.AlphaEvent;
import com.beltero.mainstream.events.JumpCityEvent;
import com.beltero.mainstream.events.LottieEvent;
import com.beltero.mainstream.events.MainFragmentHiddenEvent;
import com.beltero.mainstream.events.PushNotificationEvent;
import com.beltero.mainstream.events.SelectedCityEvent;
import com.beltero.mainstream.events.TitleShowEvent;
import com.beltero.mainstream.events.WidgetNotificationEvent;
import com.beltero.mainstream.utils.UiHelper;
import com.beltero.mainstream.views.WeatherAnimationView;
import com.beltero.mainstream.widgets.helper.WidgetHelper;
import com.jaeger.library.StatusBarUtil;

import icons.WeatherIcons;
import res.R;
import skycon.SkyconConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainFragment extends BaseFragment {

    /**
     * Returned by getFragmentTag; onAlphaChanged compares it with the event's tag, so only alpha
     * events carrying this exact value change the background.
     */
    public final static String TAG = "MAIN_FRAGMENT";


    private SafeViewPager weatherPager;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    Logger logger = LoggerFactory.getLogger("MainFragment");

    public static BaseFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created on the UI thread for each new view and used only to delay the push alert dialog;
        // onDestroyView sets it to null, which is why onPushNotificationEvent checks it before
        // posting.
        handler = new Handler();
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params.
        rootView = inflater.inflate(R.layout.main_content_activity, null);

        // Must run before initListeners, which attaches click and page listeners to the buttons
        // and pager that initViews looks up.
        initViews();
        initListeners();

        initStatusBar();

        // Reset on every view creation; the add-city click handler compares against this moment to
        // ignore clicks in the first 700 ms.
        startTime = System.currentTimeMillis();

        logger.debug("onCreatedView");
        return rootView;
    }

    private View rootView;
    private ImageView menuButton;
    private ImageView addCityButton;
    private ImageView feedbackButton;

    private CirclePageIndicator pageIndicator;
    private ImageView blueBgView;
    private TextView selectCityText;
    private ImageView locationIcon;
    /**
     * Plays the animation for the weather carried by each LottieEvent received in playLottie.
     */
    WeatherAnimationView lottieView;


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.info("onDestoryVIew");


        // Unregistering with the view, not in onDestroy, keeps event handlers from reaching views
        // that clearViews is about to null; the next onViewCreated registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // A null token removes every pending runnable and message, including a queued alert
            // dialog that would otherwise try to show after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        clearViews();
    }

    /**
     * Drops every view reference and the adapter so the fragment does not hold the destroyed
     * hierarchy; initViews rebuilds all of them for the next view.
     */
    private void clearViews() {
        titleLayout = null;
        titleAdView = null;
        lottieView = null;
        locationIcon = null;
        blueBgView = null;
        menuButton = null;
        addCityButton = null;
        feedbackButton = null;
        selectCityText = null;
        weatherPager = null;
        pageIndicator = null;
        titleWeatherIcon = null;
        titleCityText = null;
        titleCityText = null;
        titleTempText = null;
        titleLocationIcon = null;
        titleBackText = null;
        pagerAdapter = null;

    }

    /**
     * 处理 Fragment 参数中的小部件或推送动作
     */
    private void handleBundle(Bundle bundle) {
        logger.info("doBundle");
        // Only one action is handled per bundle, and "action" is checked before
        // "PushNotification". Each key is removed after use, so running again with the same
        // arguments object does not repeat the city jump or the alert.
        if (bundle != null) {
            if (bundle.containsKey("action")) {
                logger.info("doBundle ... setWidgetCity");
                handleWidgetCity();
                bundle.remove("action");
            } else if (bundle.containsKey("PushNotification")) {
                // The serialized value may be of any type; handlePushNotification forwards it only
                // when it is a PushNotificationEvent.
                handlePushNotification(bundle.getSerializable("PushNotification"));
                bundle.remove("PushNotification");
            }
        }
    }

    /**
     * 获取预警的气象风险的颜色RID
     *
     * @param col 预警的颜色
     * @return 颜色对应的资源ID
     */
    private int getWarningColor(String col) {
        // Blue is both the start value and what the default branch keeps, so any other string,
        // e.g. "green", yields the blue drawable.
        int colorResId = R.drawable.waring_blue_no;
        switch (col) {
            case "blue":
                colorResId = R.drawable.waring_blue_no;
                break;
            case "orange":
                colorResId = R.drawable.waring_orage_no;
                break;
            case "yellow":
                colorResId = R.drawable.waring_yellow_no;
                break;
            case "red":
                colorResId = R.drawable.waring_red_no;
                break;
            default:
                break;
        }
        return colorResId;
    }

    /**
     * Title bar views; updateTitle fills them from the city on the current page.
     */
    ImageView titleWeatherIcon;
    TextView titleCityText;
    TextView titleTempText;
    ImageView titleLocationIcon;
    TextView titleBackText;

    /**
     * These two swap visibility in onTitleShowEvent, so exactly one of them is shown after each
     * event.
     */
    View titleLayout;
    View titleAdView;

    /**
     * Concrete subclass chosen in initViews; both the pager and the back-to-top click go through
     * it.
     */
    WeatherPagerAdapter pagerAdapter;


    /**
     * A null city maps to index 0, the first page.
     */
    private int getCityIndex(City city) {
        if (city == null)
            return 0;
        return findCityIndex(city.getCityName(), city.isLocation());
    }

    /**
     * Scans the shared list for the first entry whose name equals cityName and whose location flag
     * matches isLocation, so a located city and a manually added city with the same name resolve
     * to different pages. A null name, an empty list or no match all return 0, sending callers to
     * the first page instead of failing.
     */
    private int findCityIndex(String cityName, boolean isLocation) {
        int cityIndex = 0;
        if (CommonUtils.isNotEmpty(CaiyunDataManager.getInstance().getCityList())) {
            for (int i = 0; i < CaiyunDataManager.getInstance().getCityList().size(); i++) {
                if (cityName != null && cityName
                        .equals(CaiyunDataManager.getInstance().getCityList().get(i).getCityName())
                        && isLocation == CaiyunDataManager.getInstance().getCityList().get(i).isLocation()) {
                    cityIndex = i;
                    break;
                }
            }
        }
        return cityIndex;
    }

    /**
     * 初始化默认Fragment 显示
     */
    private void initData() {
        // When the child fragment manager already holds page fragments, the adapter's refresh is
        // called instead of handing it the city list with setCities.
        if (CommonUtils.isNotEmpty(getChildFragmentManager().getFragments()))
            pagerAdapter.refresh();
        else {
            pagerAdapter.setCities(CaiyunDataManager.getInstance().getCityList());
        }
        if (CommonUtils.isNotEmpty(CaiyunDataManager.getInstance().getCityList())) {
            // Math.min(1, size) is 1 for any non-empty list, e.g. 1 for three cities, so one page
            // on each side of the current one is kept offscreen.
            weatherPager.setOffscreenPageLimit(Math.min(1, CaiyunDataManager.getInstance().getCityList().size()));
        }
        updateTitle("initData");
        // The indicator is attached only after the adapter has been filled above.
        pageIndicator.setViewPager(weatherPager);

    }

    private void initListeners() {
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.openFeedback(getActivity());
            }
        });
        addCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略视图刚创建后的点击
                if (Math.abs(startTime - System.currentTimeMillis()) > 700) {
                    AddCityActivity.start(getActivity(), false);
                }
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).openMenu();
            }
        });
        // One of two page listeners on the pager: this one refreshes the title and calls
        // getWeather for the newly selected city, while the one in initViews drives the animation
        // from scroll state. Positions outside the city list are ignored.
        weatherPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (CommonUtils.isValidIndex(CaiyunDataManager.getInstance().getCityList(), position)) {
                    updateTitle("pageChanged");
                    City city = CaiyunDataManager.getInstance().getCityList().get(position);
                    // The returned WeatherData is not used here.
                    CaiyunDataManager.getInstance().getWeather(city);

                }
            }
        });
    }

    /**
     * Set when the fragment object is created and reset in onCreateView, so the 700 ms window
     * counts from the latest view creation.
     */
    long startTime = System.currentTimeMillis();
    Handler handler;

    private void initStatusBar() {
        // Makes the status bar fully transparent (alpha 0) and offsets title_group so the title is
        // laid out below the status bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, rootView.findViewById(R.id.title_group));
    }


    /**
     * Looks up the views and creates the pager adapter on the child fragment manager, so the page
     * fragments belong to this fragment. Every adapter variant uses
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment reaches the
     * resumed state.
     */
    private void initViews() {
        titleLayout = rootView.findViewById(R.id.title_layout);
        titleAdView = rootView.findViewById(R.id.title_ad);
        // Adapter choice is tried in order: HwUi first, then Ss, then Ssyb or its variant, else
        // Hy. Only the HwUi branch sets blue_bg on root_holder.
        if (CommonUtils.isHwUi()) {
            pagerAdapter = new HwWeatherPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            rootView.findViewById(R.id.root_holder).setBackgroundResource(R.drawable.blue_bg);
        } else {
            if (ServerSwitch.isSs()) {
                pagerAdapter = new SsWeatherPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            } else if (ServerSwitch.isSsyb() || ServerSwitch.isSsybVariant()) {
                pagerAdapter = new SsybWeatherPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            } else {
                pagerAdapter = new HyWeatherPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            }
        }


        lottieView = rootView.findViewById(R.id.lottie);
        if (ServerSwitch.isSs()) {
            // In Ss builds the animation gets 80 dp of bottom padding, converted to pixels for the
            // screen density.
            lottieView.setPadding(0, 0, 0, AppUtils.dp2px(getActivity(), 80));
        }
        locationIcon = rootView.findViewById(R.id.iv_location);
        blueBgView = rootView.findViewById(R.id.iv_blue_bg);
        menuButton = rootView.findViewById(R.id.iv_menu);
        addCityButton = rootView.findViewById(R.id.iv_add_citys);
        feedbackButton = rootView.findViewById(R.id.iv_feedBack);
        selectCityText = rootView.findViewById(R.id.tv_select_city);

        weatherPager = rootView.findViewById(R.id.vp_weathers);
        weatherPager.setAdapter(pagerAdapter);


        pageIndicator = rootView.findViewById(R.id.circle_indicator);

        // Posts a LottieEvent with null weather when a drag starts and one with the selected
        // city's weather once the pager settles; playLottie receives both.
        weatherPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new LottieEvent(null));
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {

                    try {
                        // Clamps the page to the last city, e.g. current item 5 with three cities
                        // reads index 2. An empty list gives index -1, get throws, and the catch
                        // prints it so no event is posted.
                        int selectedIndex = Math.min(weatherPager.getCurrentItem(), CaiyunDataManager.getInstance().getCityList().size() - 1);
                        City selectedCity = CaiyunDataManager.getInstance().getCityList().get(selectedIndex);

                        WeatherData cachedWeatherData = CaiyunDataManager.getInstance().getWeather(selectedCity);
                        EventBus.getDefault().post(new LottieEvent(cachedWeatherData));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


        // 实况和标题
        titleWeatherIcon = rootView.findViewById(R.id.home_weather_news_title_weather_view);
        titleCityText = rootView.findViewById(R.id.home_weather_news_title_city_view);
        titleTempText = rootView.findViewById(R.id.home_weather_news_title_temp_view);
        titleLocationIcon = rootView.findViewById(R.id.home_weather_news_title_location_view);
        titleBackText = rootView.findViewById(R.id.home_weather_news_title_back_view);

        titleBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from the adapter or the current page is printed and ignored,
                    // so tapping the back text cannot crash the screen.
                    pagerAdapter.getCurrentFragment().backToTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Expects the city list to cover the current pager item: unlike getCurrentCity there is no
     * index check, so an out-of-range position throws.
     */
    public WeatherData getCurrentWeather() {
        City city = CaiyunDataManager.getInstance().getCityList().get(weatherPager.getCurrentItem());
        return CaiyunDataManager.getInstance().getWeather(city);
    }

    /**
     * 选中某城市
     */
    public void selectCity(City city) {
        // Jumps without scroll animation; a null city or one not in the list lands on the first
        // page.
        weatherPager.setCurrentItem(getCityIndex(city), false);
    }

    public void selectCityByName(String cityName, boolean isLocation) {
        weatherPager.setCurrentItem(findCityIndex(cityName, isLocation), false);
    }


    /**
     * The caller string appears only in the log line. The list index check returns early for an
     * empty list, and any exception inside is printed and ends the update part-way.
     */
    private void updateTitle(String caller) {

        try {
            if (!CommonUtils.isValidIndex(CaiyunDataManager.getInstance().getCityList(), weatherPager.getCurrentItem()))
                return;
            City city = CaiyunDataManager.getInstance().getCityList()
                    .get(weatherPager.getCurrentItem());
            selectCityText.setText(city.getShowAddress());
            titleCityText.setText(city.getTitleName());
            WeatherData weatherData = CaiyunDataManager.getInstance().getWeather(city);
            // Without cached weather the temperature and icon keep whatever they showed before.
            if (weatherData != null) {
                // The int cast truncates toward zero, so 23.7 shows as 23° and -0.5 as 0°.
                titleTempText.setText(
                        (int) AppUtils.toFloat(weatherData.getCurrent().getTemperature(), 0f) + "°");
                String weather = weatherData.getCurrent().getSkycon();
                int id = WeatherIcons.getIconRes(SkyconConverter.convert(weather), false,
                        true,
                        true);
                titleWeatherIcon.setImageResource(id);
            }

            // The title icon and the header icon both follow isLocation, so they are shown and
            // hidden together.
            if (city.isLocation()) {
                titleLocationIcon.setVisibility(View.VISIBLE);
            } else {
                titleLocationIcon.setVisibility(View.GONE);
            }


            if (city.isLocation()) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }

            logger.info("setTitle，showAddress = {},test = {},dis={}", city.getShowAddress(), caller,
                    city.getDistrict());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so registration only happens
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.debug("onViewCreated");
        // initData fills the adapter before handleBundle runs, so a widget or push jump can find
        // its city's page.
        initData();
        registerEventBus();
        scheduleUpdateCheck();
        handleBundle(getArguments());

        CommonUtils.onHomeCreated();
    }

    /**
     * 启动应用更新检查
     */
    private void scheduleUpdateCheck() {
        // Runs 2000 ms after view creation on the UI thread, casting the host activity to
        // BaseActivity for the check.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getInstance().setListener(new UpdateManager.UpdateListener() {
                    @Override
                    public void onCustomUpdate(int progress) {

                        // Only logs; progress is not used.
                        logger.info("自定义升级开启，不开启bugly升级");
                    }

                    @Override
                    public void onBuglyUpdate(int status) {

                    }
                }).checkUpdate("noAppKey", "noUserId", "noToken", false, (BaseActivity) getActivity());


            }
        }, 2000);

    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onWidgetNotificationEvent(WidgetNotificationEvent widgetNotificationEvent) {
        logger.info("onWidgetNotificationEvent:1");
        handleWidgetCity();
    }

    private void handlePushNotification(Object serializable) {
        // Only a PushNotificationEvent is forwarded; null or any other type is dropped.
        if (serializable != null && (serializable instanceof PushNotificationEvent)) {
            onPushNotificationEvent((PushNotificationEvent) serializable);
        }
    }

    private void handleWidgetCity() {

        // With no widget city the current page stays as it is.
        City widgetCity = WidgetHelper.getWidgetCity();
        if (widgetCity != null) {
            selectCity(widgetCity);
        }
    }

    public City getCurrentCity() {
        // Returns null when the pager position is not a valid index, e.g. for an empty city list.
        int currentCityIndex = weatherPager.getCurrentItem();
        if (CommonUtils.isValidIndex(CaiyunDataManager.getInstance().getCityList(), currentCityIndex)) {
            City currCity = CaiyunDataManager.getInstance().getCityList().get(currentCityIndex);
            logger.info("currentCiytIndex:{},name:{}", currentCityIndex, currCity.getShowAddress());
            return currCity;
        } else {
            return null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on hiding, the current city is published in MainFragmentHiddenEvent; an index
        // outside the list throws inside the try and no event is posted.
        if (hidden) {
            try {
                int selectedIndex = weatherPager.getCurrentItem();
                City city = CaiyunDataManager.getInstance().getCityList().get(selectedIndex);
                EventBus.getDefault().post(new MainFragmentHiddenEvent(city));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        UiHelper.getInstance().pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        logger.error("onResume================================");
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onPushNotificationEvent(PushNotificationEvent pushNotificationEvent) {
        logger.info("onPushNotificationEvent");

        String cityId = pushNotificationEvent.mCityId;
        if (TextUtils.isEmpty(cityId))
            return;

        City city = WidgetHelper.getCityById(cityId);
        if (city != null) {
            selectCity(city);
            final boolean isAlert = AppUtils.toBoolean(pushNotificationEvent.mIsAlert,
                    false);
            // After onDestroyView the handler is null, so the page jump still happens but no
            // dialog is scheduled.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isAlert) {
                                String alertMessage = pushNotificationEvent.mAlertMessage;
                                String alertTitle = pushNotificationEvent.mAlertTitle;
                                int color = getWarningColor(pushNotificationEvent.mAlertColor);
                                WeatherAlertDialog alertDialog = new WeatherAlertDialog();
                                alertDialog.setAlert(alertTitle, color, alertMessage);
                                // Shown on the child fragment manager, so the dialog belongs to
                                // this fragment, under the tag "weather_alert_city".
                                alertDialog.show(getChildFragmentManager(), "weather_alert_city");
                                logger.info("预警弹窗，message：{}", alertMessage);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }, 1000);
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void playLottie(LottieEvent event) {
        // Weather is null for events posted when a drag starts, and is passed to play unchanged.
        WeatherData weatherData = event.getWeather();
        logger.info("===> LottieEvent:{}", weatherData);
        lottieView.play(weatherData);


    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onJumpCityEvent(JumpCityEvent jumpCityEvent) {
        logger.info("=====onJumpCityEvent : event");
        // A null city in the event sends the pager to the first page.
        selectCity(jumpCityEvent.getmCity());

    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onModifyCityEvent(ModifyCityEvent event) {
        logger.info("oNModifyCity begin:{}，i是Location:{}", System.currentTimeMillis(), event.isLocation());
        pagerAdapter.setCities(CaiyunDataManager.getInstance().getCityList());

        try {
            if (event.shouldSelect()) {
                selectCityByName(event.getCityName(), event.isLocation());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.info("setData error:", ex);
        }
        updateTitle("setDataDelay");
    }

    /**
     * 显示和隐藏标题
     */

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onTitleShowEvent(TitleShowEvent titleShowEvent) {
        // INVISIBLE keeps each view's layout space, so swapping title and ad does not shift the
        // layout; on the last item the ad shows and the title is refreshed.
        logger.info("onTitleShowEvent:{}", titleShowEvent.isLastItem);
        if (!titleShowEvent.isLastItem) {
            titleLayout.setVisibility(View.VISIBLE);
            titleAdView.setVisibility(View.INVISIBLE);

        } else {
            titleAdView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.INVISIBLE);
            updateTitle("onTitleShowEvent");
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onLocationNoChangeEvent(LocationNoChangeEvent event) {
        logger.info(">>>>>>>onJumpCityEvent : event");
        if (CaiyunDataManager.getInstance().getCityList() == null
                || CaiyunDataManager.getInstance().getCityList().size() <= 0) {
            return;
        }
        selectCity(CaiyunDataManager.getInstance().getCityList().get(0));
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onAlphaChanged(AlphaEvent alphaEvent) {
        // Alpha is applied only when the event's tag matches TAG, but the log line runs for every
        // event.
        if (getFragmentTag().equals(alphaEvent.getTAG()))
            blueBgView.setAlpha(alphaEvent.getAlpha());
        logger.info("setAlpha:{},this.Tag:{},event.getTag:{}", alphaEvent.getAlpha(), getFragmentTag(), alphaEvent.getTAG());
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onCitySelected(SelectedCityEvent citySelectedEvent) {
        // The event's position is used directly as the pager index, and the menu is then hidden
        // through HomeActivity.
        weatherPager.setCurrentItem(citySelectedEvent.getCityPosition(), false);
        ((HomeActivity) getActivity()).setMenuVisible(false);

    }



}
