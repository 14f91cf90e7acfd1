/*
 * Runs the home screen: a left drawer menu, a tab bar and one fragment container that shows the
 * main, detail, AQI or calendar page. onCreate sets things up in a fixed order: EventBus, views,
 * status bar, menu, view models, tabs. It then shows the main page with any widget, notification
 * or push extras and applies an ACTION_VIEW deep link. Every page switch goes through
 * showFragment, which picks the fragment by tag and lets doShowFragment detach the previous page.
 * Main-thread EventBus subscribers react to city, config, widget, exit-dialog and detail events.
 * onResume and onStop start and stop the periodic refresh, and onStop also pushes cached weather
 * to widgets.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import adconfig.AdConfigResponse;
import callback.AdListener;
import cn.hyweather.module.tts.TtsManager;
import config.ConfigUpdateEvent;
import reporting.ErrorReporter;
import resources.R;

import com.lorbevio.brise.dialogs.LocationPermissionRequestDialog;
import com.lorbevio.brise.dialogs.NotificationDialog;
import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.events.CityAddedEvent;
import com.lorbevio.brise.events.NotificationSettingsEvent;
import com.lorbevio.brise.events.PushNotificationEvent;
import com.lorbevio.brise.events.RealTimeDetailEvent;
import com.lorbevio.brise.events.RequestLocationPermissionEvent;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.fragments.AqiFragment;
import com.lorbevio.brise.fragments.MainFragment;
import com.lorbevio.brise.fragments.TabDetailFragment;
import com.beltero.mainstream.fragments.MenuFragment;
import com.lorbevio.brise.presenters.HomePresenter;
import com.lorbevio.brise.utils.AppStateUtils;
import com.lorbevio.brise.utils.LocationSettingUtils;
import com.lorbevio.brise.utils.DateUtils;
import com.lorbevio.brise.utils.HomeHelper;
import com.lorbevio.brise.views.WeatherAnimationView;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.lorbevio.brise.widgets.services.AppWidgetUpdateService;
import com.lorbevio.brise.widgets.services.NotificationService;
import com.lorbevio.point.PointTracker;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.material.tabs.TabLayout;
import com.hy.mainui.fragments.CalendarFragment;
import com.elvedex.HuaweiPushClient;
import com.elvedex.ModuleManager;
import com.elvedex.adcenter.advspace.InsideAdSpaceLoader;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.Prefs;
import com.elvedex.common.events.AddWidgetEvent;
import com.elvedex.common.events.AppWidgetRefreshEvent;
import com.elvedex.common.events.DieEvent;
import com.elvedex.common.events.HomeEvent;
import com.elvedex.common.events.HomeTab1Event;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.events.ExitChAppEvent;
import com.elvedex.events.ExitChFailEvent;
import com.elvedex.events.ExitDialogDismissEvent;
import com.elvedex.events.MiniProgramEvent;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationInfo;
import com.elvedex.video.VideoPlayerActivity;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeActivity extends BaseActivity {

    static Logger logger = LoggerFactory.getLogger("HomeActivity");
    /**
     * Main-looper handler used only for the delayed detail switch in onWeatherDetail.
     * onSaveInstanceState and onDestroy clear its pending work, and onDestroy also sets it to
     * null, so it can only be posted to before destruction.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The page now attached in fragment_holder. doShowFragment detaches it before attaching the
     * next one, and the tab listener and onBackPressed compare it by identity with the page fields
     * below.
     */
    Fragment currentFragment;
    PopupWindow popupWindow;
    DrawerLayout drawerLayout;
    TabLayout tabLayout;
    /**
     * The page fields are created lazily by showFragment and reused afterwards. getCurrentCity,
     * getCurrentWeather and the deep-link code cast mainFragment to MainFragment.
     */
    com.elvedex.common.base.BaseFragment mainFragment; //主页1
    com.elvedex.common.base.BaseFragment tabDetailFragment; //主页2

    com.elvedex.common.base.BaseFragment aqiFragment;
    com.elvedex.common.base.BaseFragment spareFragment;
    com.elvedex.common.base.BaseFragment calendarFragment; //万年历

    /**
     * Intent extra set only by startHomeFromFlash. When it is true, handleViewIntent runs
     * checkNotificationPermission.
     */
    private static final String INTENT_FROM_FLASH_KEY = "INTENT_FROM_FLASH";
    /**
     * Once this preference is true, playVideo and playVoiceWithCallback skip the permission
     * dialog. VideoPermissionListener writes the same literal, so the two must stay in step.
     */
    private static final String VIDEO_CHECK_PERMISSION_KEY = "VIDEO_CHECK_PERMISSION";
    /**
     * checkPermissions resets this counter to 0 on every create.
     */
    private static final String HOME_CHECK_PERMISSION_TIME_KEY = "home_check_permiss_time";


    //广告
    com.lorbevio.brise.views.AdExitWindow exitDialog;
    /**
     * Created anew in each onCreate and added to the R.id.left_menu container of the drawer.
     */
    private MenuFragment leftMenuFragment;
    private com.elvedex.addata.AdConfigModel adViewModel;

    /**
     * The two push models are told to start their alert and import jobs on a location fix, on a
     * city-list change and on a config update.
     */
    private com.lorbevio.brise.model.push.OppoPushModel oppoPushModel;
    private com.lorbevio.brise.model.push.HwPushModel hwPushModel;
    /**
     * The "action" extra from the launching intent. Only "action_widget" and "action_notification"
     * are forwarded to the main page.
     */
    String actionExtra;
    /**
     * Request code checked in onActivityResult to react to a return from the notification
     * settings.
     */
    public static final int REQUEST_NOTIFICATION_PERMISSION = 1;
    public static final int REQUEST_CODE_2 = 2;

    public static final int REQUEST_CODE_3 = 3;

    Fragment firstExtraFragment, secondExtraFragment;

    ViewGroup fragmentHolder;

    /**
     * Enabled and given a message 15 seconds after each onResume, disabled and emptied in onStop,
     * and set to null in onDestroy.
     */
    com.lorbevio.brise.handler.PeriodicRefreshHandler refreshHandler = new com.lorbevio.brise.handler.PeriodicRefreshHandler(Looper.getMainLooper());

    /**
     * 是否使用百度信息流
     */
    private boolean bdNewsEnabled = true;
    /**
     * Singleton obtained in initViews. It is refreshed on MiniProgramEvent and released in
     * onDestroy.
     */
    HomeHelper homeHelper;

    private void initViewModels() {
        //初始化支持模块
        adViewModel = new ViewModelProvider(this).get(com.elvedex.addata.AdConfigModel.class);
        adViewModel.adConfigData.observe(this, new Observer<AdConfigResponse>() {
            @Override
            public void onChanged(AdConfigResponse adConfigResponse) {
            }
        });
        // The observer is attached before the fetch, so a result that arrives later still reaches
        // an active observer.
        this.adViewModel.fetchAdConfig();
        // The push models are created before onCreate posts ConfigUpdateEvent. Its subscriber in
        // this class is called synchronously on the main thread and uses them at once.
        oppoPushModel = new ViewModelProvider(this).get(com.lorbevio.brise.model.push.OppoPushModel.class);
        hwPushModel = new ViewModelProvider(this).get(com.lorbevio.brise.model.push.HwPushModel.class);
        // Registers for HMS push while the privacy setting leaves push on ("SWITCH_PUSH" holds the
        // inverse); the token goes through sendRegTokenToServer to the tag uploads.
        if (!Prefs.getBoolean("SWITCH_PUSH", false)) {
            HuaweiPushClient.fetchToken(this);
        }
    }


    private void initAds() {
        // The loader is a local with empty show and close callbacks; load starts the ad request
        // and nothing here keeps a reference to it.
        InsideAdSpaceLoader insideAdSpaceLoader = InsideAdSpaceLoader.create(HomeActivity.this,
                new AdListener.AdListenerAdapter() {
                    @Override
                    public void onShow(View v) {
                    }

                    @Override
                    public void onClose() {
                    }

                });
        insideAdSpaceLoader.load();
    }

    private void onLayoutHook() {

    }

    private void onStartupHook() {

    }

    private void onStartupHookNoop() {

    }

    /**
     * 注册EventBus.
     */
    private void registerEventBus() {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            logger.info("businfo home register");
        }
    }

    private void reportAppAlive() {
        HashMap<String, Object> properties = new HashMap<>();
        // Hour of day from 0 to 23 with the suffix 时, so at 14:30 the property is "14时".
        properties.put("hourInDay", Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "时");
        PointTracker.trackEvent("app_alive", properties);
    }

    /**
     * 权限检测
     */
    private void checkPermissions() {
        // Only the phone-state result is stored, for other code to read; the storage and location
        // results are only logged.
        Prefs.putInt(HOME_CHECK_PERMISSION_TIME_KEY, 0);
        //权限检测
        boolean readPhoneState = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
        Prefs.putBoolean("hy_read_phone_state", readPhoneState);
        boolean writeStorage = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Location counts as granted only when both the fine and the coarse permission are
        // granted.
        boolean fineLocation = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        logger.info("设备信息：{}", readPhoneState);
        logger.info("读写磁盘：{}", writeStorage);
        logger.info("精确位置：{}", fineLocation);
    }

    private void setupTabs() {
        String tab1Title = getString(R.string.tab_1);
        String tab2Title = getString(R.string.tab_2);
        String tab3Title = getString(R.string.tab_3);

        // Tabs are matched by their visible text against three string resources and the literal
        // 万年历, so the tab texts in the layout must equal these strings exactly.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String name = tab.getText().toString();
                if (tab1Title.equals(name)) {
                    // The identity check stops a loop. showFragment selects the tab itself, and
                    // the listener fires again, but by then currentFragment already equals the
                    // page, so nothing is shown twice.
                    if (currentFragment != mainFragment || currentFragment == null) {
                        showFragment("MAIN_FRAGMENT", null);
                    }
                } else if (tab2Title.equals(name)) {
                    if ((currentFragment != tabDetailFragment) || (currentFragment == null)) {
                        Bundle bundle = new Bundle();
                        // The detail page is opened with the date index for offset 0 when reached
                        // by tab.
                        bundle.putString("DATE_INDEX", DateUtils.getDateIndex(0));
                        showFragment("TabDetailFragment", bundle);
                    }
                } else if (tab3Title.equals(name)) {
                    if ((currentFragment != aqiFragment) || (currentFragment == null)) {
                        //展示AQI
                        showFragment("AqiAqalityFragment", null);
                    }
                } else if ("万年历".equals(name)) {
                    if ((currentFragment != calendarFragment) || (calendarFragment == null)) {
                        showFragment("CalendarFragment", null);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化左侧菜单
     */
    private void initLeftMenu() {
        // Uses commit rather than commitAllowingStateLoss, which is valid here because it runs
        // from onCreate before any state is saved.
        leftMenuFragment = MenuFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.left_menu, leftMenuFragment);
        transaction.commit();
    }


    private void showFragment(String tag, Bundle bundle) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Commits are asynchronous. Running pending ones first makes a page that an earlier
            // commitAllowingStateLoss just added findable by tag, so a second instance is not
            // added under the same tag.
            fm.executePendingTransactions();
            Fragment fragment = fm.findFragmentByTag(tag);
            String tabTitle = "";
            // A fragment found in the manager takes precedence over the field; otherwise the field
            // is used, creating it if needed. "CalendarFragment" skips the manager lookup and uses
            // its field, and "TabAqiFragmentClassStyle" shares aqiFragment and the third tab
            // title. An unknown tag leaves tabTitle empty and fragment as found, which may be
            // null.
            switch (tag) {
                case "MAIN_FRAGMENT":
                    if (null == fragment) {
                        if (null == mainFragment) {
                            mainFragment = MainFragment.newInstance();
                        }
                        fragment = mainFragment;
                    }
                    tabTitle = getString(R.string.tab_1);
                    break;
                case "TabDetailFragment":
                    if (null == fragment) {
                        if (null == tabDetailFragment) {
                            tabDetailFragment = TabDetailFragment.newInstance();
                        }
                        fragment = tabDetailFragment;
                    }
                    tabTitle = getString(R.string.tab_2);
                    break;
                case "AqiAqalityFragment":
                    if (null == fragment) {
                        if (null == aqiFragment) {
                            aqiFragment = AqiFragment.newInstance();
                        }
                        fragment = aqiFragment;
                    }
                    tabTitle = getString(R.string.tab_3);
                    break;
                case "TabAqiFragmentClassStyle":
                    if (null == fragment) {
                        if (null == aqiFragment) {
                            aqiFragment = AqiFragment.newInstance();
                        }
                        fragment = aqiFragment;
                    }
                    tabTitle = getString(R.string.tab_3);
                    break;
                case "CalendarFragment":
                    if (null == calendarFragment) {
                        calendarFragment = CalendarFragment.newInstance();
                    }
                    fragment = calendarFragment;
                    tabTitle = "万年历";
                    break;
            }

            // A null fragment makes doShowFragment return, but the drawer lock and tab loop below
            // still run.
            doShowFragment(fragment, bundle, tag);

            //控制左滑
            if (tabTitle != null && tabTitle.equals(getString(R.string.tab_1))) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            //显示Tab栏目
            final int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null == tab) {
                    continue;
                }
                if (tab.getText() != null && tab.getText().equals(tabTitle) && !tab.isSelected()) {
                    tab.select();
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures anywhere in the switch are printed and reported with a "showFragment:"
            // prefix instead of propagating to the caller.
            ErrorReporter.report("showFragment:" + ex.getMessage());
        }
    }

    private void checkNotificationPermission() {
        // When the permission dialog is due, the method returns after requesting it, so the widget
        // prompt and the notification request never happen in the same call.
        if (WeatherNotificationUtil.shouldShowPermissionDialog(HomeActivity.this)) {
            WeatherNotificationUtil.requestNotificationPermission(this);
            return;
        }

        WidgetHelper.needShowWidget(this);
    }

    public static void startHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // The caller is finished so it does not stay on the back stack below the home screen.
        activity.finish();
    }

    public static void startHomeWithPush(Activity activity, PushNotificationEvent pushNotificationEvent) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // The event travels as a Serializable extra; onCreate reads it back with
        // getSerializableExtra and passes it to the main page.
        intent.putExtra("PushNotification", pushNotificationEvent);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startHomeWithAction(Activity activity, String action) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // A null or empty action leaves the extra unset, so actionExtra in onCreate is null.
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Unlike the other starters, this one does not finish the caller. onHomeActivityEvent also
     * calls it with this activity itself.
     */
    public static void startHomeFromFlash(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(INTENT_FROM_FLASH_KEY, true);
        activity.startActivity(intent);
    }

    public static void playVideo(FragmentActivity fragmentActivity, String videoUrl, String backupUrl) {
        // Playback starts at once when the stored flag is set or storage is already granted.
        // Otherwise a dialog appears, and VideoPermissionListener sets the flag and launches the
        // player on either answer, so the dialog appears at most until the first answer.
        boolean permissionGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Prefs.getBoolean(VIDEO_CHECK_PERMISSION_KEY, false) || permissionGranted) {
            VideoPlayerActivity.launch(fragmentActivity, videoUrl, backupUrl);
        } else {
            LocationPermissionRequestDialog.showRequestDialog(fragmentActivity.getSupportFragmentManager(), false, true, false, new VideoPermissionListener(fragmentActivity, videoUrl, backupUrl));
        }
    }

    /**
     * Receives the boolean returned by the speech call in speakAndCallback.
     */
    public interface PlayCallback {
        void onResult(boolean result);
    }

    /**
     * Same permission gate as playVideo, but the text and city name go to speakAndCallback and the
     * result goes to the callback.
     */
    public static void playVoiceWithCallback(FragmentActivity fragmentActivity, String text, String cityName, PlayCallback callback) {
        boolean permissionGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Prefs.getBoolean(VIDEO_CHECK_PERMISSION_KEY, false) || permissionGranted) {
            speakAndCallback(fragmentActivity, text, cityName, callback);
        } else {
            LocationPermissionRequestDialog.showRequestDialog(fragmentActivity.getSupportFragmentManager(), false, true, false, new VoicePermissionListener(fragmentActivity, text, cityName, callback));
        }
    }

    /**
     * Example: a VIEW intent with "?tab=1&cityid=X" shows the detail page for today's date index
     * and selects city X on the main page if it is cached. Tab 0, or a value that fails to parse,
     * maps to the main page, and any other number maps to AQI. With an empty tab, nothing is shown
     * and the cityid is ignored.
     */
    private void handleViewIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            int targetIndex = 0;
            if (uri != null) {
                try {
                    logger.debug("urlImpl:{}", uri.toString());
                    String tab = uri.getQueryParameter("tab");
                    String cityId = uri.getQueryParameter("cityid");
                    logger.debug("urlImpl,参数解析，tab:{},cityid:{}", tab, cityId);
                    if (!TextUtils.isEmpty(tab)) { //载入指定tab
                        targetIndex = NumberUtils.parseIntOrDefault(tab, 0);
                        String tag = "MAIN_FRAGMENT";
                        //主页
                        if (targetIndex == 0) {
                            tag = "MAIN_FRAGMENT";
                        } else if (targetIndex == 1) {
                            tag = "TabDetailFragment";
                        } else { //AQI空气质量
                            tag = "AqiAqalityFragment";
                        }
                        Bundle bundle = null;
                        if (targetIndex == 1) {
                            bundle = new Bundle();
                            bundle.putString("DATE_INDEX", DateUtils.getDateIndex(0));
                        }

                        // A matching cityid selects that city on the main page, whatever the tab.
                        City2 linkCity = null;
                        if (!TextUtils.isEmpty(cityId)) {
                            //如果城市ID存在，则按城市定位索引。
                            if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
                                // A linear search over the cached cities by id; the first match
                                // wins and an unknown id leaves linkCity null.
                                for (int i = 0; i < GlobalCache.getInstance().getCities().size(); i++) {
                                    City2 city = GlobalCache.getInstance().getCities().get(i);
                                    if (cityId.equals(city.getCityId())) {
                                        linkCity = city;
                                        logger.debug("urlImpl,bundle putIndx:{}", i);
                                        break;
                                    }
                                }
                            }
                        }
                        showFragment(tag, bundle);
                        // setCity runs after showFragment, so the main page has been created if
                        // this activity made it earlier.
                        if (linkCity != null && mainFragment != null) {
                            ((MainFragment) mainFragment).setCity(linkCity);
                        }
                    }
                } catch (Exception ex) { //避免不正确输入载入错误。
                    ex.printStackTrace();
                }
            }
        } else {
            logger.info("不是Intent.ACTION_VIEW，action：{} ", intent.getAction());
        }

        // Runs for both onCreate and onNewIntent, and for any action, not only ACTION_VIEW.
        if (intent.getBooleanExtra(INTENT_FROM_FLASH_KEY, false)) {
            checkNotificationPermission();
        }
    }

    static void speakAndCallback(FragmentActivity fragmentActivity, String text, String cityName, PlayCallback callback) {
        // The speech result is passed on synchronously, so the callback runs on the caller's
        // thread and must not be null.
        boolean result = TtsManager.getInstance(fragmentActivity).speak(text, cityName);
        callback.onResult(result);
    }

    private void doShowFragment(Fragment fragment, Bundle bundle, String tag) {
        // A null fragment changes nothing, and currentFragment keeps the old page.
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The previous page is detached, not removed, so it stays in the manager under its tag and
        // is attached and shown again by the isAdded branch.
        if (currentFragment != null) {
            ft.detach(currentFragment);
        }
        currentFragment = fragment;
        // setArguments runs before the try below, so an exception from it reaches the catch in
        // showFragment instead of the one here.
        if (bundle != null) {
            currentFragment.setArguments(bundle);
        }
        try {
            // A page already added, or present under its tag, is re-attached and shown. A new page
            // is added under its tag so that a later findFragmentByTag in showFragment finds it.
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead
            // of throwing.
            if (currentFragment.isAdded() || fm.findFragmentByTag(tag) != null) {
                ft.attach(currentFragment).show(currentFragment).commitAllowingStateLoss();
            } else {
                //第一次add的时候使用setMaxLifecycle(currentFragment, RESUMED)
                ft.add(R.id.fragment_holder, currentFragment, tag).setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED).show(currentFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Commit failures are reported and swallowed, so currentFragment may already point at
            // a page that was not attached.
            ErrorReporter.report("doShowFragment exception: " + e.getMessage());
        }

    }

    private void initStatusBar() {
        try {
            //drawerLayout布局
            StatusBarUtil.setTransparentForDrawerLayout(this, drawerLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All lookups share one try. drawerLayout and tabLayout are read after homeHelper.init, and
     * onCreate uses both right after this.
     */
    private void initViews() {
        try {
            fragmentHolder = findViewById(R.id.fragment_holder);
            homeHelper = HomeHelper.getInstance(this);
            homeHelper.init();
            drawerLayout = findViewById(R.id.drawer_layout);
            tabLayout = findViewById(R.id.tab_layout);
        } catch (Exception ex) {
            logger.error(".................initView 报错,{}", ex);
        }
    }

    private boolean isWeatherLoaded() {
        try {
            return GlobalCache.getInstance().getStatus().isEnabled();
        } catch (Exception ex) {
            return false;
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void dieWidthDignity(DieEvent event) {
        // Any DieEvent finishes this activity. onDestroy then unregisters from EventBus and clears
        // the global cache.
        logger.info("自行了断了");
        finish();
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void location(LocationInfo location) {
        // Each location fix posted on the bus restarts the alert and import jobs of both push
        // models.
        oppoPushModel.startAlerts();
        oppoPushModel.startImports();
        hwPushModel.startAlerts();
        hwPushModel.startImports();
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void setDrawerOpen(boolean open) {
        // Acts only when the drawer state differs from the request, so repeated calls with the
        // same value do nothing.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT) && !open) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (!drawerLayout.isDrawerOpen(Gravity.LEFT) && open) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult,requestCode:{},resultCode{}",requestCode,resultCode);
        // Both branches are followed by a NotificationSettingsEvent, so the settings switch
        // reflects the state the user left the system settings in.
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION){
            boolean isEnable = androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled();
            if(isEnable){
                logger.info("onActivityResult,requestCode  openNotification");
                WeatherNotificationUtil.requestNotificationPermission(this);
            }else {
                WeatherNotificationUtil.enableNotification(this);
            }
            EventBus.getDefault().post(new NotificationSettingsEvent());//更新设置页开关
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onAddWidgetEvent(AddWidgetEvent event) {
        // Nothing is shown while the notification dialog is on screen, and nothing below API 26.
        // Exceptions are only printed.
        if (!NotificationDialog.isShowing) {
            try {
                //如果是8.0 支持固定Widget
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //显示添加入口
                    logger.info("onAddWidgetEvent  showAutoAddWidget");
                    WidgetHelper.requestPin4x2Widget(this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            logger.info("onAddWidgetEvent  notifi is showing");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the deep link and flash flag of the new intent are applied. getIntent is not
        // replaced, so actionExtra and the push extras still come from the original intent.
        handleViewIntent(intent);
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onExitChFailEvent(ExitChFailEvent event) {
        // A failed exit channel reloads the exit ad only while the exit dialog is on screen.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.loadExitAd();
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onExitDialogDismiss(ExitDialogDismissEvent event) {
        // The reference is dropped after dismissal, so onBackPressed creates a fresh window next
        // time.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onExitChAppEvent(ExitChAppEvent event) {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // The dialog is closed first; whether the app finishes depends only on the event's flag.
        if (event.shouldFinish()) {
            finish();
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onAppWidgetNotifiRerreshEvent(AppWidgetRefreshEvent event) {
        City2 city = WidgetHelper.getDefaultCity();
        if (city == null) {
            return;
        }
        try {
            // Widgets are refreshed only when the event's city is the default widget city and at
            // least one widget exists. The cached weather is passed as is, even when nothing is
            // cached for that city.
            if (city.getCityId() != null) {
                if (city.getCityId().equals(event.cityId)) {
                    final boolean hasWidget = WidgetHelper.hasAnyWidget(this);
                    if (hasWidget) {
                        //更新widget
                        WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
                        WidgetHelper.updateWidgets(this, city, weather);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onAqiDetail(AqiDetailEvent event) {
        //显示AQI空气详情
        showFragment("AqiAqalityFragment", null);
    }

    //返回键
    @Override
    public void onBackPressed() {
        //如果是侧边显示状态
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            logger.info("exit -1");
            return;
        } else {
            final boolean isInMainFragment = currentFragment == mainFragment;
            if (!isInMainFragment) {
                logger.info("exit -2");
                showFragment("MAIN_FRAGMENT", null);
            } else {
                if (exitDialog != null) {
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        exitDialog = null;
                    }
                }
                exitDialog = com.lorbevio.brise.views.AdExitWindow.create(this);
                exitDialog.show(findViewById(R.id.drawer_layout));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Stores the launch time in milliseconds for other code to read.
        Prefs.putLong("LAST_LAUNCHER_TIME", System.currentTimeMillis());
        actionExtra = getIntent().getStringExtra("action");
        WeatherAnimationView.refreshUrls();
        // EventBus is registered first so that the ConfigUpdateEvent posted later in onCreate
        // reaches this activity.
        registerEventBus();
        decideBdNews();
        // initViews must come before initStatusBar, setupTabs and showFragment, because they all
        // use drawerLayout or tabLayout.
        initViews();
        onLayoutHook();
        initStatusBar();
        initLeftMenu();
        initViewModels();
        onStartupHook();
        checkNotificationPermission();
        // The tab listener is added before the first showFragment, so the tab selection made there
        // goes through it and hits the identity check.
        setupTabs();

        //处理WIDGET的点击逻辑
        Bundle bundle = null;
        // Example: a widget tap sets action "action_widget", and the main page receives it in its
        // arguments.
        if ("action_widget".equals(actionExtra) || "action_notification".equals(actionExtra)) {
            bundle = new Bundle();
            bundle.putString("action", actionExtra);
            logger.info("widget city");
        }

        Serializable notification = getIntent().getSerializableExtra("PushNotification");
        // A push notification replaces the bundle completely, so when both extras are present the
        // action is dropped and only the push reaches the main page.
        if (notification != null && notification instanceof PushNotificationEvent) {
            bundle = new Bundle();
            bundle.putSerializable("PushNotification", notification);
            logger.info("push city");
        }
        // The main page is always shown first, and a deep link in the same intent may then switch
        // away from it.
        showFragment("MAIN_FRAGMENT", bundle);
        handleViewIntent(getIntent());

        // Delivered synchronously to onOppoPushTagEvent, which starts the push tag jobs.
        EventBus.getDefault().post(new ConfigUpdateEvent());
        checkPermissions();
        // Only logs the choice made by decideBdNews; the return value is unused here.
        isBdNews();
        ModuleManager.getInstance().attach(this);
        reportAppAlive();
        HomePresenter.placeholderHome(this);
        initAds();
        HomePresenter.checkLocationPermission(this);
    }

    @Override
    protected void onDestroy() {
        // Cleanup shares one try, so an exception in any step skips the steps after it, including
        // EventBus unregistration.
        super.onDestroy();
        try {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
            //清空数据
            GlobalCache.getInstance().clear();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
                logger.info("businfo home unregister");
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            //停止语音
            TtsManager.getInstance(this).release();
            refreshHandler.setEnabled(false);
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
            homeHelper.release();
            MobclickAgent.onKillProcess(this);  //保存kill进程信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onHomeActivityEvent(HomeEvent event) {
        try {
            // With at least one cached city, the method relaunches home with the flash flag, shows
            // the main page, selects the first city and closes the drawer. An empty city list does
            // nothing, and exceptions are ignored.
            if (GlobalCache.getInstance() != null) {
                if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
                    //显示主页
                    startHomeFromFlash(this);
                    showFragment("MAIN_FRAGMENT", null);
                    if (mainFragment != null) {
                        ((MainFragment) mainFragment).setCity(GlobalCache.getInstance().getCities().get(0));
                        logger.info("closeMenu1");
                        setDrawerOpen(false);
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }


    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onHomeTab1Event(HomeTab1Event event) {
        try {
            //显示主页只需要切换首页Main
            showFragment("MAIN_FRAGMENT", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.report("onHomeTab1Event:" + ex.getMessage());
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onJumpCityEvent(CityAddedEvent event) {
        // The drawer is closed only once the main page exists.
        if (mainFragment != null) {
            logger.info("closeMenu2");
            setDrawerOpen(false);
        }

    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onMiniProgramEvent(MiniProgramEvent event) {
        homeHelper.refresh();
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onModifyCityEvent(ModifyCityEvent event) {
        //更新widget
        logger.info("oNModifyCity begin:{}", System.currentTimeMillis());
        // The loading indicator is hidden first, and an empty city list then opens AddCityActivity
        // with false.
        hideLoading();
        logger.info("修改城市列表");
        if (!CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
            AddCityActivity.start(this, false);
        }
        logger.info("oNModifyCity end:{}", System.currentTimeMillis());

        // When the notification is enabled, its service updates it. Otherwise widgets get an
        // update only if at least one exists.
        if (WeatherNotificationUtil.shouldShowNotification(this)) {
            Log.e("LXL", "启动NotificationService 城市列表更新触发");
            NotificationService.startNotificationUpdate(this);
        } else {
            if (WidgetHelper.hasAnyWidget(this)) {
                AppWidgetUpdateService.enqueueUpdate(this);
            }
        }

        //推送Tag的设置
        oppoPushModel.startAlerts();
        oppoPushModel.startImports();
        hwPushModel.startAlerts();
        hwPushModel.startImports();

        // The menu is closed only when the event asks for it.
        if (event.shouldCloseMenu()) {
            setDrawerOpen(false);
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onOppoPushTagEvent(ConfigUpdateEvent event) {
        // Every ConfigUpdateEvent, including the one onCreate posts, restarts both push models'
        // tag jobs.
        oppoPushModel.startAlerts();
        oppoPushModel.startImports();
        hwPushModel.startAlerts();
        hwPushModel.startImports();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause for AppStateUtils to use elsewhere.
        AppStateUtils.recordPause();
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onRealTimeDetail(RealTimeDetailEvent event) {
        City2 city = event.getCity();
        String address = "";
        // The address is only built for located cities, by joining province, city and district
        // without separators: "P", "C" and "D" give "PCD". A null city gives an empty address and
        // empty coordinates.
        if (city != null) {
            if (city.isLocated()) {
                address = city.getProvince() + city.getCityName() + city.getDistrict();
            }
        }
        String longitude = city != null ? city.getLng() : "";
        String latitude = city != null ? city.getLat() : "";
        RadarMapActivity.start(this, event.getWeather(), address, longitude, latitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        if (WeatherNotificationUtil.shouldShowNotification(this)) {
            Log.e("LXL", "启动NotificationService onResume");
            NotificationService.startNotificationUpdate(this);
        }
        refreshHandler.setEnabled(true);
        // Pending messages are removed before the new one, so repeated resumes leave a single
        // refresh queued 15 000 ms ahead.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, 15 * 1000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态
        outState.putParcelable("android:support:fragments", null);
        // Drops a pending delayed detail switch so it cannot run after the state is saved.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Widgets, and the notification when enabled, are refreshed only when weather for the
        // default city is cached.
        City2 city = WidgetHelper.getDefaultCity();
        if (city != null) {
            //更新widget
            WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
            if (weather != null) {
                WidgetHelper.updateWidgets(this, city, weather);
                if (WeatherNotificationUtil.shouldShowNotification(this)) {
                    WeatherNotificationUtil.showNotification(this);
                }
            }
        }

        refreshHandler.setEnabled(false);
        // Pairs with onResume: the handler is disabled and emptied, so no refresh runs while the
        // activity is stopped.
        refreshHandler.removeCallbacksAndMessages(null);
        // Runs on every stop, after the widget update has read the cache.
        HomePresenter.cleanEmptyCities();

    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void onWeatherDetail(DayClickEvent event) {
        // The detail page is shown 60 ms later on the main looper, with the date index carried by
        // the event. Any Throwable is only printed.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATE_INDEX", event.getDateIndex());
                    showFragment("TabDetailFragment", bundle);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }, 60);
    }

    /**
     * Returns null until the main page has been created by showFragment.
     */
    public City2 getCurrentCity() {
        if (mainFragment != null) {
            return ((MainFragment) mainFragment).getCity();
        }
        return null;
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = false)
    public void requestLocationPermission(RequestLocationPermissionEvent event) {
        // The dialog is skipped only when both fine and coarse location are already granted.
        boolean permissionGranted = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionGranted) {
            return;
        }
        LocationPermissionRequestDialog.showRequestDialog(getSupportFragmentManager(), true, false, false, new LocationPermissionRequestDialog.PermissionDialogListener() {

            @Override
            public void onAccept() {
                // On grant, a toast is shown, and a location request is made only when location
                // services are on. Denial and refusal do nothing.
                PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull @NotNull List<String> granted) {
                        ToastUtil.show("正在更新位置信息");
                        if (LocationSettingUtils.isLocationEnabled())
                            LocationHelper.getInstance().requestLocation("RequestLocationPermissionEvent");
                    }

                    @Override
                    public void onDenied(@NonNull @NotNull List<String> deniedForever, @NonNull @NotNull List<String> denied) {
                    }
                }).request();
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Returns null until the main page exists; otherwise it returns whatever weather the main page
     * holds.
     */
    public WeatherResponse getCurrentWeather() {
        if (mainFragment != null) {
            return ((MainFragment) mainFragment).getWeather();
        }
        return null;
    }

    public void decideBdNews() {
        double bdNewsWeight = GlobalCache.getInstance().getBdNewsWeight();
        // Math.random returns a value in [0, 1). With a weight of 0.3, a draw of 0.25 enables the
        // feature and 0.31 disables it; a weight of 1 or more always enables it.
        double rad = Math.random();
        logger.info("bdNewsWeight = {},rad={}", bdNewsWeight, rad);
        if (rad <= bdNewsWeight) {
            bdNewsEnabled = true;
        } else {
            bdNewsEnabled = false;
        }
    }

    /**
     * Returns the value chosen once by decideBdNews in onCreate and logs it on each call.
     */
    public boolean isBdNews() {
        logger.info("isBdNews:{}", bdNewsEnabled);
        return bdNewsEnabled;
    }
}
