/*
 * Startup screen that runs a chain of initialisation steps through LiveData observers before
 * leaving for the home or add-city screen. The chain is: weather DB ready, then calendar DB init,
 * then content ready, then the black-list check. Next come config loads and the agreement dialogs,
 * and finally startApp, which shows the splash ad and starts location. Duplicate launches, URL
 * deep links and launches from widgets, notifications or push into an existing task are handled in
 * onCreate before that chain starts. goToNextPage can be called from several ad callbacks and the
 * adModel timer. The launched flag lets only the first call navigate, and the resumed/wasResumed
 * pair defers navigation while the activity is not in front.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.res.ResourceIds;

import com.lorbevio.brise.dialogs.UserAgreementDialog;
import com.lorbevio.brise.dialogs.XieyiDialog;
import com.lorbevio.brise.events.PushNotificationEvent;
import com.lorbevio.brise.events.WidgetRefreshEvent;
import com.lorbevio.brise.model.DbInitModel;
import com.lorbevio.brise.model.DelayedReadyModel;
import com.lorbevio.brise.model.SimpleContentModel;
import com.lorbevio.brise.presenters.SplashPresenter;
import com.lorbevio.brise.utils.LocationSettingUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvedex.AppActivityCallbacks;
import com.elvedex.addata.AdConfigModel;
import com.elvedex.addata.AppKeyModel;
import com.elvedex.adcenter.advspace.SplashAdSpace;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.location.LocationFailEvent;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationInfo;
import com.elvedex.models.BlackListModel;
import com.elvedex.models.VideoModel;
import com.elvedex.models.models.ConfigLoader;
import com.jaeger.library.StatusBarUtil;

import callback.AdListener;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashActivity extends BaseActivity {
    Logger logger = LoggerFactory.getLogger("SplashActivity");
    DelayedReadyModel adModel;
    SimpleContentModel contentModel;
    BlackListModel blackListModel;
    DbInitModel dbInitModel;
    ImageView appLogo;
    Handler handler;
    /**
     * Set by goToNextPage when it runs while paused, so the next onResume navigates. Also set at
     * the end of each onResume, and cleared by onPause.
     */
    public boolean wasResumed = false;
    /**
     * True only between onResume and onPause.
     */
    public boolean resumed = false;
    /**
     * The launch intent's "action" string extra, passed on to HomeActivity.
     */
    String action = null;
    /**
     * The launch intent's own action, compared against the push action string.
     */
    String intentAction=null;
    private FrameLayout splashContainer;
    private LinearLayout skipGroup;
    /**
     * Becomes true once navigation starts, so later ad, timer or resume callbacks return
     * immediately.
     */
    boolean launched=false;


    /**
     * Second dialog, shown only after the first agreement dialog is declined.
     */
    private void showAgreementDialog() {
        UserAgreementDialog dialog = new UserAgreementDialog(this);
        dialog.setDisagreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In restricted mode, declining closes the splash without starting the app.
                if (CommonUtils.isRestrictedMode()) {
                    finish();
                } else {
                    dialog.dismiss();
                    // Only "yonghuxieyi" is written here, not "yonghuxieyi2". That is enough for
                    // showUserPolicyDialog to skip both dialogs on later launches.
                    Prefs.putBoolean("yonghuxieyi", true);
                    startApp();
                }
            }
        });
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Agreeing writes both flags.
                Prefs.putBoolean("yonghuxieyi", true);
                Prefs.putBoolean("yonghuxieyi2", true);
                startApp();

            }
        });
        dialog.show();
    }

    /**
     * Guarded so it can be called from both goToNextPage and onDestroy.
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Deep link: opens the exported in-app activity named by the "action" query parameter, passing the other parameters as extras
    private void handleUrlIntent(Intent intent){
       try{
           // Only VIEW intents with data are treated as links; anything else leaves the splash to
           // continue normally.
           if(Intent.ACTION_VIEW.equals(intent.getAction())){
               Uri uri = intent.getData();
               if(uri==null)return;
               try {
                   logger.debug("urlImpl:{}",uri.toString());
                   String action = uri.getQueryParameter("action");
                   Set<String> params = uri.getQueryParameterNames();
                   if(!TextUtils.isEmpty(action)){
                       // The link's "action" parameter becomes the intent action. Setting the
                       // package below limits resolution to this app's own activities.
                       Intent targetIntent = new Intent(action);
                       targetIntent.setPackage(CommonUtils.getAppPackageName(this));
                       List<ResolveInfo> resolveInfos= getPackageManager().queryIntentActivities(targetIntent,PackageManager.MATCH_DEFAULT_ONLY);
                       ResolveInfo exportedTarget = findExportedActivity(resolveInfos);
                       // With no "action" parameter or no exported match, nothing is started here.
                       if(exportedTarget!=null){
                           // The explicit component makes the start go to exactly the matched
                           // activity.
                           targetIntent.setClassName(exportedTarget.activityInfo.packageName, exportedTarget.activityInfo.name);
                           if(CommonUtils.isNotEmpty(params)){
                               // Every query parameter, including "action" itself, becomes a
                               // string extra. For example, ?action=X&city=1 gives the extras
                               // action=X and city=1.
                               for(String name:params){
                                   String value=uri.getQueryParameter(name);
                                   logger.info("urlImpl putExtra,{}:{}",name,value);
                                   targetIntent.putExtra(name,value);
                               }
                           }else{
                               logger.info("urlImpl 没有参数");
                           }
                           startActivity(targetIntent);
                           finish();
                           return;
                       }
                   }

               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Returns the first non-null entry whose activity is exported. A null list, an empty list or
     * no exported entry gives null.
     */
    private static ResolveInfo findExportedActivity(List<ResolveInfo> resolveInfos) {
        if (resolveInfos == null) {
            return null;
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.exported) {
                return resolveInfo;
            }
        }
        return null;
    }

    private void goToNextPage() {

        logger.info("========================doNext page  onResume = {}",resumed);
        // Several callbacks can reach here; only the first one after navigation starts is ignored
        // by this check.
        if (launched) return;
        // Away from the splash (e.g. on the ad's page), the next page waits for onResume.
        if (!resumed) {
            wasResumed = true;
            return;
        }
        // Set before anything is started so re-entrant callbacks become no-ops.
        launched = true;
        // Unregistering stops location events from calling refreshState after leaving.
        unregisterEventBus();
        // Saved cities decide the target: with none, the user is sent to add a city first.
        if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
            // For the push action, the five alert extras are forwarded to Home inside a
            // PushNotificationEvent.
            if ("com.coloros.push.haiyan.internal".equals(intentAction)) {
                Intent intent = getIntent();
                String cityId = intent.getStringExtra("cityid");
                String isAlert = intent.getStringExtra("isAlert");
                String alertColor = intent.getStringExtra("alertColor");
                String alertTitle = intent.getStringExtra("alertTitle");
                String alertMessage = intent.getStringExtra("alertMessage");
                logger.info("push cityid =>：{},isAlert:{},alertColor:{},alertTitle:{},alertMessage:{}", cityId, isAlert, alertColor, alertTitle, alertMessage);
                PushNotificationEvent event = new PushNotificationEvent(cityId, isAlert, alertColor, alertTitle, alertMessage);
                HomeActivity.startHomeWithPush(this,event);
            } else {
                // The "action" extra may be null when the launch intent had none.
                HomeActivity.startHomeWithAction(this,action);
            }
        } else {
            AddCityActivity.startFromSplash(this,true);
        }
        // Every branch finishes the splash so it leaves the back stack.
        finish();
    }

    private void initWeatherDb() {
        dbInitModel.initWeatherDb();
    }

    /**
     * Runs once the weather DB is ready. Any exception is caught and only logged so the chain
     * continues.
     */
    private void releaseCityManager() {
        try {
            if (CityManager.getInstance() != null) {
                CityManager.getInstance().release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initStatusBar() {
        // Passing a null view makes the status bar transparent without offsetting any view.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    private void initViews() {
        splashContainer = findViewById(ResourceIds.Id.splash_container);
        skipGroup = findViewById(ResourceIds.Id.skip_group);
        appLogo = findViewById(ResourceIds.Id.app_logo);
    }

    private void showAd() {
        // 1000 * 10 = 10000 is passed here. adModel.ready's observer calls goToNextPage, so this
        // model competes with the ad callbacks below, and launched lets only the first to arrive
        // navigate.
        adModel.markReadyAfter(1000 * 10);
        SplashAdSpace.create(this, findViewById(ResourceIds.Id.splash_container), findViewById(ResourceIds.Id.skip_group), findViewById(ResourceIds.Id.skip_view), new AdListener.AdListenerAdapter() {
            @Override
            public void onFail() {
                goToNextPage();
            }

            @Override
            public void onShow(View view) {
            }

            // Skipping the ad is reported as onFail (SplashAdSpace's skip button).
            public void onAdSkipped() {
                goToNextPage();
            }

            @Override
            public void onCountdownEnd() {
                goToNextPage();
            }

            @Override
            public void onClose() {
                goToNextPage();
            }
        }).load();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * No permission prompt is made here. Location starts only when the in-app setting allows it
     * and both location permissions are already granted.
     */
    private void requestPermissions() {

        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            // Below API 23 permissions are granted at install time, so the hy_read_phone_state
            // preference is simply set to true.
            Prefs.putBoolean("hy_read_phone_state",true);
        }
        if (LocationSettingUtils.isLocationAllowed()) {
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Results come back as LocationInfo or LocationFailEvent on the bus, handled by
                // the two subscribers below.
                LocationHelper.getInstance().startLocation(false);
            }
        }
    }

    private void startApp() {
        // In restricted mode AppContext is initialised here, before the ad and location start.
        if (CommonUtils.isRestrictedMode()) {
            AppContext.getInstance().init();
        }
        showAd();
        requestPermissions();

    }

    /**
     * Returns false without showing anything once "yonghuxieyi" is stored. Returns true when the
     * dialog is shown, in which case startApp waits for its buttons.
     */
    private boolean showUserPolicyDialog() {
        if (Prefs.getBoolean("yonghuxieyi", false)) {
            return false;
        }
        XieyiDialog dialog = new XieyiDialog(this);
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Prefs.putBoolean("yonghuxieyi", true);
                Prefs.putBoolean("yonghuxieyi2", true);
                startApp();

            }
        });

        dialog.setDisagreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAgreementDialog();

            }
        });
        dialog.show();
        return true;
    }

    @Override
    protected void observeModels() {
        super.observeModels();

        adModel = new ViewModelProvider(this).get(DelayedReadyModel.class);
        // Fired by the ad-timing model, giving the splash a way out that does not depend on the ad
        // callbacks.
        adModel.ready.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                goToNextPage();
            }
        });

        blackListModel = new ViewModelProvider(this).get(BlackListModel.class);
        // Fourth step of the chain. It starts the config, ad-config, app-key and video loads, all
        // on ViewModels scoped to this activity, then moves on to the agreement step.
        blackListModel.blackListResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ConfigLoader loader = new ViewModelProvider(SplashActivity.this).get(ConfigLoader.class);
                loader.loadConfig();
                new ViewModelProvider(SplashActivity.this).get(AdConfigModel.class).fetchFbConfig();
                new ViewModelProvider(SplashActivity.this).get(AppKeyModel.class).fetchAppToken();
                new ViewModelProvider(SplashActivity.this).get(VideoModel.class).fetchVideo();
                refreshState();
                // When agreements are skipped the dialogs never show. Otherwise startApp runs
                // directly only if no dialog was needed.
                if (CommonUtils.isAgreementSkipped()) {
                    startApp();
                } else {
                    if (!showUserPolicyDialog()) {
                        startApp();
                    }
                }
            }
        });
        contentModel = new ViewModelProvider(this).get(SimpleContentModel.class);
        // Third step: content ready triggers the black-list check.
        contentModel.ready.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                blackListModel.checkHuaweiBlackList();
            }
        });
        dbInitModel = new ViewModelProvider(this).get(DbInitModel.class);
        // Second step: calendar ready marks the content model ready.
        dbInitModel.calendarReady.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                contentModel.markReady();
            }
        });
        // First step, started by initWeatherDb in onCreate: the calendar DB init follows, and the
        // city manager is released.
        dbInitModel.weatherReady.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dbInitModel.initCalendarDb();
                releaseCityManager();
            }
        });
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void location(LocationInfo info) {
        refreshState();
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void locationError(LocationFailEvent event) {
        refreshState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so a new instance always starts able to navigate once.
        launched=false;
        handler=new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        intentAction= intent.getAction();
        boolean closed=false;
        // The duplicate-launch check runs only when enabled. If it reports a duplicate, the
        // activity finishes without any setup.
        if(CommonUtils.isDuplicateCheckEnabled()){
            closed =SplashPresenter.isDuplicateLaunch(this);
       }

       if(closed){
           finish();
       }else{

           SplashPresenter.processIntent(intent);
           handleUrlIntent(intent);

           // Not being task root means the app already has a task, for example when opened from a
           // widget, notification or push while running. Those cases jump straight to Home or
           // AddCity with no layout, ad or init chain.
           if (!isTaskRoot()) {
               logger.info("后台--启动");
               if ("action_widget".equals(action) || "action_notification".equals(action)) {
                   if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
                       HomeActivity.startHome(this);
                       // The widget refresh is posted right after starting Home. The event is not
                       // passed in the intent.
                       EventBus.getDefault().post(new WidgetRefreshEvent());
                   } else {
                       AddCityActivity.startFromSplash(this,true);
                   }
                   finish();
                   return;
               } else if ("com.coloros.push.haiyan.internal".equals(intentAction)) {
                   if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
                       HomeActivity.startHome(this);
                       String cityId = intent.getStringExtra("cityid");
                       String isAlert = intent.getStringExtra("isAlert");
                       String alertColor = intent.getStringExtra("alertColor");
                       String alertTitle = intent.getStringExtra("alertTitle");
                       String alertMessage = intent.getStringExtra("alertMessage");
                       logger.info("push cityid-->：{},isAlert:{},alertColor:{},alertTitle:{},alertMessage:{}", cityId, isAlert, alertColor, alertTitle, alertMessage);
                       PushNotificationEvent event = new PushNotificationEvent(cityId, isAlert, alertColor, alertTitle, alertMessage);
                       // Here the push event is posted on the bus, whereas goToNextPage passes it
                       // to startHomeWithPush.
                       EventBus.getDefault().post(event);
                   } else {
                       AddCityActivity.startFromSplash(this,true);
                   }
                   finish();
                   return;
               }
           }

           setContentView(ResourceIds.Layout.main_activity);
           // The splash background image is set only when not in plain-splash mode.
           if (!CommonUtils.isPlainSplash()) {
               findViewById(ResourceIds.Id.root_view).setBackgroundResource(ResourceIds.Drawable.brise_splash_window_background);
           }
           //初始化沉浸式状态栏
           ImmersionBar.with(this).transparentStatusBar().navigationBarColor(ResourceIds.color.white).init();
           // Registered before location can start, so its result events are not missed.
           registerEventBus();
           initViews();
           initStatusBar();
           // observeModels must run before initWeatherDb because it creates dbInitModel; in the
           // other order initWeatherDb would dereference null.
           observeModels();
           initWeatherDb();
           dbInitModel.initWeatherDb();
       }



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on the handler before releasing it.
        handler.removeCallbacksAndMessages(null);
        handler=null;

        unregisterEventBus();
        AppActivityCallbacks.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so Back cannot leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both flags means navigation requested while paused must set wasResumed again in
        // goToNextPage.
        wasResumed = false;
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Example: the ad closes while its landing page is open. goToNextPage sees resumed false
        // and sets wasResumed, so returning here navigates. A plain first resume has wasResumed
        // false and does nothing.
        if (wasResumed) {
            goToNextPage();
        }
        wasResumed = true;
    }
}
