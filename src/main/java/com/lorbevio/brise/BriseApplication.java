/*
 * Sets up app-wide state and SDKs in onCreate in a fixed order. Build time and app id come first,
 * then the crash handler (non-debuggable builds only), the WebView directory suffix, preferences
 * and toasts. The base initialize, caches, RPC, the location listener, lifecycle callbacks and
 * receivers follow. SDKs that need user consent run in initAgreedSdks, which onCreate calls only
 * when the "yonghuxieyi" preference is true or no privacy dialog is needed. Most steps catch their
 * own exceptions, so one failing SDK does not abort startup.
 */
package com.lorbevio.brise;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;

import cn.hyweather.module.csj.CsjAdManager;
import cn.hyweather.module.tts.TtsManager;

import com.lorbevio.brise.activitys.CityRegistry;
import com.lorbevio.brise.receivers.BriseAppReceiver;
import com.lorbevio.brise.receivers.DataSyncReceiver;
import com.lorbevio.brise.services.AdPolicyHelper;
import com.lorbevio.brise.services.AdStateManager;
import com.lorbevio.point.PointTracker;
import com.haibin.calendarview.LunarCalendar;
import com.hjq.toast.ToastUtils;
import com.elvedex.AppActivityCallbacks;
import com.elvedex.HuaweiPushClient;
import com.elvedex.addata.AdDataManager;
import com.elvedex.caiyundata.DataInitializer;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationInfo;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.MsgReportModel;
import com.elvedex.oppoimpl.OppoPushManager;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.update.UpdateServiceInit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BriseApplication extends AppContext {
    /**
     * Wall-clock millis recorded at the start of onCreate.
     */
    long startTime = 0;

    static {
        // A static initializer runs once when the class loads, before onCreate, so every
        // SmartRefreshLayout built later gets this header factory.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.white);//全局设置
                // With a header height of 50, a max drag rate of 1.2 lets the pull reach 60, and a
                // trigger rate of 1.0 starts a refresh at 50.
                layout.setHeaderHeight(50f);
                layout.setHeaderMaxDragRate(1.2f);
                layout.setHeaderTriggerRate(1.0f);
                layout.setDragRate(1f);
                return new ClassicsHeader(context);
            }
        });
    }

    private void initHuaweiVerifier() {
        com.llew.huawei.verifier.LoadedApkHuaWei.hookHuaWeiVerifier(getBaseContext());
    }

    /**
     * 在 OPPO 低版本系统上停止 FinalizerWatchdogDaemon
     */
    private void disableFinalizerWatchdog() {
        try {
            // Acts only on OPPO devices below Android N; elsewhere the method does nothing.
            if (Build.BRAND.equalsIgnoreCase("oppo")){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        //反射获取 FinalizerWatchdogDaemon 的 stop 方法与 INSTANCE 实例
                        Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                        // getDeclaredMethod searches only the class itself, so stop is looked up
                        // on the superclass.
                        Method stopMethod = clazz.getSuperclass().getDeclaredMethod("stop");
                        stopMethod.setAccessible(true);
                        // INSTANCE is static, which is why field.get(null) is passed as the
                        // receiver below.
                        Field field = clazz.getDeclaredField("INSTANCE");
                        field.setAccessible(true);
                        // 执行stop方法
                        stopMethod.invoke(field.get(null));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setWebViewDataSuffix() {
        try {
            // Application.getProcessName exists from Android P, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                //以子进程 Process Name 的名称作为 WebView 数据目录后缀
                if (!getPackageName().equals(processName)) {
                    logger.info("webProcessName:{}", processName);
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSdk() {
        // Prefs must be initialized before recordInstallTime and the consent check in onCreate
        // read from it.
        Prefs.init(this, "lorbevio_brise");
    }

    private void initCalendarView() {
        try {
            // Any failure is swallowed silently.
            LunarCalendar.init(this);
        } catch (Throwable e) {

        }
    }

    private void initCrashHandler() {
        try {
            // The previous default handler is captured before Cockroach installs its own, so the
            // black-screen callback can still pass a crash to it.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            com.wanjian.cockroach.Cockroach.install(this, new com.wanjian.cockroach.ExceptionHandler() {
                //崩溃异常回调
                @Override
                protected void onBandageExceptionHappened(Throwable e) {
                    e.printStackTrace();
                    Log.e("AppDebug", "onBandageExceptionHappened:" + e);
                }
                // 进入安全模式时的回调
                @Override
                protected void onEnterSafeMode() {
                    Log.e("AppDebug", "onEnterSafeMode");
                }
                //黑屏回调
                @Override
                protected void onMayBeBlackScreen(Throwable e) {
                    Thread thread = Looper.getMainLooper().getThread();
                    Log.e("AppDebug", "onMayBeBlackScreen");
                    // Hands a synthetic "black screen" exception, attributed to the main thread,
                    // to the handler that was in place before.
                    defaultHandler.uncaughtException(thread, new RuntimeException("black screen"));
                }
                // 未捕获异常
                @Override
                protected void onUncaughtExceptionHappened(Thread thread, Throwable e) {
                    Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);
                    Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);

                    // The final log line runs only after two turns of the main looper: the outer
                    // post runs first and then posts the inner one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("AppDebug", "onUncaughtExceptionHappened:" + e);
                                }
                            });
                        }
                    });
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("AppDebug", "initCrashHandler error:" + e);
        }
    }

    private void recordInstallTime() {
        long installtime = Prefs.getLong("install_time", 0L);
        // The value is written only while it is 0, so the first launch's time survives later
        // launches. For example, 0 is stored as the current time, and any non-zero value is kept.
        if(installtime == 0) {
            Prefs.putLong("install_time", System.currentTimeMillis());
        }
    }

    private void startServices() {
        // The ad state service starts only when the config center's current config does not
        // disable ads.
        if (!AdPolicyHelper.isDisabled(ConfigCenterModel.getInstance().getConfig())) {
            AdStateManager.start();
        }
    }

    private void initTts() {
        try {
            // Turns TTS off at startup; errors are ignored.
            TtsManager.getInstance(this).setEnabled(false);
        } catch (Throwable e) {

        }

    }

    /**
     * 初始化 Toast
     */
    private void initToast() {
        try {
            ToastUtils.init(this);
            // Toasts sit at the bottom, 100 up; initAgreedSdks later moves them to the center, so
            // after consent toasts appear centered.
            ToastUtils.setGravity(Gravity.BOTTOM, 0, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initUmeng() {
        try {
            //正式初始化
            UMConfigure.init(this,  PointTracker.getAppKey(), CommonUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            //设置页面收集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void preInitUmeng() {
        try {
            //友盟log开关
            UMConfigure.setLogEnabled(false);
            //预初始化
            UMConfigure.preInit(this, PointTracker.getAppKey(), CommonUtils.getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerLifecycleCallbacks() {
        // The shared ActivityLifecycleHandler is registered here; AppActivityCallbacks is
        // registered separately near the end of onCreate.
        this.registerActivityLifecycleCallbacks(ActivityLifecycleHandler.getInstance());
    }

    private void initAppId() {
        try {
            AppContext.applicationId = AppConstants.APPLICATION_ID;
        } catch (Exception e) {
            Log.e("AppDebug", "获取APPLICATION_ID  ：" + e);
            AppContext.applicationId = CommonUtils.getAppId(this);
        }
    }

    private void initBuildTime() {
        try {
            super.setBuildTime(AppConstants.BUILD_TIMESTAMP);
        } catch (Exception e) {
        }
    }

    private void initLocation() {
        // The listener is set during onCreate, so every later location fix is routed through it.
        LocationHelper.setLocationListener(new LocationHelper.LocationListener() {
            @Override
            public void onLocated(LocationInfo info) {
                try {
                    logger.info("定位成功，更新城市列表 mForceAddLocation:{}", GlobalCache.getInstance().refreshRequired);
                    // A fix is added with the flag true when a city list already exists or a
                    // refresh is forced; otherwise it is added quietly.
                    if (!CommonUtils.isEmpty(GlobalCache.getInstance().getCityList()) || GlobalCache.getInstance().refreshRequired) {
                        CityRegistry.addLocationCity(info, true);
                    } else {
                        CityRegistry.addLocationCityQuietly(info);
                    }
                    // A negative latitude or longitude, or a missing city id or district, is
                    // reported. For example, (31.2, -0.1) is reported because the longitude is
                    // below 0.
                    if (info.getLatitude() < 0 || info.getLongitude() < 0 || TextUtils.isEmpty(info.getCityId()) || TextUtils.isEmpty(info.getDistrict())) {
                        MsgReportModel.report("定位异常:(" + info.getLatitude() + "," + info.getLongitude() + "),,cityId:" + info.getCityId() + ",省.市.区:" + info.getProvince() + "."
                                + info.getCity() + "." + info.getDistrict());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }



    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Build time and app id are set first, before the other init calls.
        initBuildTime();
        CommonUtils.init();
        initAppId();
        q5.a_2.a.d(this);
        preInitUmeng();
        // Debuggable builds skip the crash handler, so they crash the normal way.
        if (!CommonUtils.isDebuggable(this)) {
            initCrashHandler();
        }
        a5.a_2.a();
        // Runs before any SDK set up below can touch WebView.
        setWebViewDataSuffix();
        initSdk();
        initToast();
        AdStateManager.refreshAdStateFlag();

        super.initialize();

        initTts();
        GlobalCache.getInstance().init();
        DataInitializer.init();
        UpdateServiceInit.initRpc();
        AdDataManager.init();
        l4.a_2.a();
        o4.a_2.a();
        //记录安装时间
        recordInstallTime();

        initLocation();

        registerLifecycleCallbacks();
        DataSyncReceiver.register(this);
        BriseAppReceiver.register(this);
        // 已同意用户协议或无需隐私弹窗时初始化其余 SDK
        if(Prefs.getBoolean("yonghuxieyi",false)||!CommonUtils.needPrivacyDialog()){
            initAgreedSdks();
        }
        disableFinalizerWatchdog();
        initHuaweiVerifier();
        registerActivityLifecycleCallbacks(AppActivityCallbacks.getInstance());
        // Starts last, after the config and callbacks above are set up.
        startServices();


    }

    @Override
    public void initAgreedSdks() {
        initUmeng();
        initCalendarView();
        RetrofitClient.setDebug(false);
        CsjAdManager.init(this, "YOUR_CSJ_APP_ID");
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        // Push registers only while the privacy setting leaves it on ("SWITCH_PUSH" holds the inverse).
        if (!Prefs.getBoolean("SWITCH_PUSH", false)) {
            OppoPushManager.getInstance().init(this, CommonUtils.isDebuggable(this));
            HuaweiPushClient.initPush();
        }
    }
}
