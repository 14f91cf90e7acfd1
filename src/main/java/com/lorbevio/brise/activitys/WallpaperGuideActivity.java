/*
 * Guides the user through paged weather intro screens with Lottie animations, then sets a video
 * wallpaper. Callers go through checkStoragePermission, which starts this activity for a result
 * (directly or after the permission is granted) and records the request time. onCreate stores the
 * current version code, so isGuideDone reports the guide as seen for that version. It then binds
 * views, shows one vendor-specific next button, renders page 1, and starts a wallpaper reset
 * behind a loading dialog. The dialog is dismissed when the view model's done LiveData changes.
 * Pressing next moves to page 2, and pressing it again applies the wallpaper.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.lorbevio.brise.dialogs.SdcardPermissionDialog;
import com.lorbevio.brise.model.WallpaperResetModel;
import com.lorbevio.brise.presenters.WallWidgetTimer;
import com.lorbevio.brise.wallpapers.VideoWallpaperService;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.LoadingDialog;
import com.elvedex.common.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import resources.R;

public class WallpaperGuideActivity extends AppCompatActivity {

    static Logger LOG= LoggerFactory.getLogger("WallpaperGuideActivity");
    LottieAnimationView animationView;

    /**
     * A single background thread, so the Lottie files for page changes load one after another off
     * the main thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Page numbers start at 1. The next listener raises pageIndex to at most 2.
     */
    int pageIndex=1;
    Toolbar toolbar;
    TextView applyButton;

    TextView applyButtonOppo;
    TextView applyButtonOppo12;
    TextView applyButtonVivo;
    TextView applyButtonMi;
    TextView textLine1;
    TextView textLine2;

    TextView vivoTitle;
    private static final String INDEX_STATE_KEY = "WALLPAPER_GUIDE_INDEX_STATE";

    private LoadingDialog loadingDialog;

    /**
     * The field is cleared only after a showing dialog is dismissed. Exceptions from dismiss are
     * printed and ignored.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() ) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wallpaper set time is saved before the video wallpaper is started.
     */
    public static void applyWallpaper(Activity activity) {
        WallWidgetTimer.saveWallpaperSetTimes(activity);
        VideoWallpaperService.setVideoWallpaper(activity);
    }
    /**
     * 拉取壁纸数据
     */
    private void loadData() {
        // The view model is scoped to this activity, and the observer is tied to its lifecycle, so
        // updates stop after destroy.
        WallpaperResetModel wallpaperResetModel= new ViewModelProvider(this).get(WallpaperResetModel.class);
        wallpaperResetModel.done.observe(this,new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissLoadingDialog();
            }
        });
        // The dialog is shown after the observer is registered and before the reset starts.
        showLoading("加载中...");
        wallpaperResetModel.resetWallpaper(AppContext.getContext());

    }

    public static boolean isGuideDone(Context context){
        int versionCode= CommonUtils.getVersionCode(context);
        String  storedVersion= Prefs.getString(INDEX_STATE_KEY,null);
        if (storedVersion!=null){
            // True only when the stored string equals the current version code. For example, a
            // stored "12" with version 12 gives true; after an upgrade to 13, or with nothing
            // stored, it gives false.
            return storedVersion.equals(""+versionCode);
        }
        return false;
    }

    private void saveIndexState() {
        // Called from onCreate, so opening the guide once marks it done for the current version.
        String versionCode="" + CommonUtils.getVersionCode(this);
        Prefs.putString(INDEX_STATE_KEY,versionCode);
    }

    /**
     * Used both when launching this activity and when matching results in onActivityResult.
     */
    public  static final int REQUEST_CODE=0x83;
    private void setupToolbar(){
        toolbar=findViewById(R.id.toolbar);
        // OPPO and vivo get an empty toolbar title; on vivo, showPage puts the title into a
        // separate TextView instead.
        if(CommonUtils.isOppo()||CommonUtils.isVivo())
        {
            toolbar.setTitle("");
        }else {
            toolbar.setTitle("设置预报");
        }

        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Page 1 keeps the defaults, page 2 switches to warning texts, and page 3 hides the toolbar
     * and the generic button. The vendor checks below then blank the toolbar title on vivo and
     * OPPO.
     */
    private void showPage(int page){
        String title="设置预报";
        String line1="精准预报";
        String line2="40日天气";
        if (page==3){
            toolbar.setVisibility(View.INVISIBLE);
            applyButton.setVisibility(View.INVISIBLE);
            title="设置壁纸";
            line1="在桌面";
            line2="看天气";
        }else if (page==2){
            title="设置预警";
            line1="恶劣天气";
            line2="提前预警";
        }
        //VIVO
        if (CommonUtils.isVivo()) {
            vivoTitle.setText(title);
            title = "";
        }
        if (CommonUtils.isOppo()) {
            title = "";
        }

        toolbar.setTitle(title);
        textLine1.setText(line1);
        textLine2.setText(line2);
        // Every page resets the generic button to the same next-page label.
        applyButton.setText("下一页");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Picks the asset by page: page 1 uses clody_day_3.zip, page 2 uses rain.zip, and
                // page 3 uses sunny_day_4.zip.
                String zipName="clody_day_3.zip";
                if (page ==2){
                    zipName="rain.zip";
                }else if (page==3){
                    zipName="sunny_day_4.zip";
                }
                // Parsed synchronously on the executor thread. The result is applied through the
                // view's post, so it runs on the UI thread; a null result leaves the current
                // animation playing.
                LottieComposition result = LottieCompositionFactory.fromAssetSync(WallpaperGuideActivity.this, zipName).getValue();
                animationView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            animationView.setComposition(result);
                            animationView.playAnimation();
                        }

                    }
                });
            }
        });
    }

    public static void checkStoragePermission(final BaseActivity activity){
        // If the permission is already granted, the guide opens directly; otherwise it is
        // requested and the guide opens only on grant.
        boolean granted= PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        LOG.info("检测sd卡权限:{}",granted);
        if (granted){
            launchForResult(activity);
        }else{
            LOG.info("请求sd卡权限 ");
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                                LOG.info("允许");
                               launchForResult(activity);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // Each list's first entry is logged, or an empty string if the list is
                            // empty.
                            LOG.info("拒绝：{}\n不在提示:{}",denied.size()>0?denied.get(0):"",deniedForever.size()>0?deniedForever.get(0):"");
                            // Only a permanent denial shows the settings dialog (with argument 2);
                            // a plain denial just logs.
                            if (deniedForever.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                SdcardPermissionDialog.showSdcardPermission(activity.getSupportFragmentManager(),2);
                            }
                        }
                    }).request();
        }
    }

    public static void launchForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity,WallpaperGuideActivity.class) ,REQUEST_CODE);
        // The request time is recorded after the launch call.
        WallWidgetTimer.saveWallpaperRequestTime();
    }



    public void showLoading(String message) {
        try {
            // The dialog is built once and reused. An empty message keeps whatever message it
            // already shows.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog.Builder(this).create();
            }
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_CODE closes the guide, whatever the result code is.
        if (requestCode ==REQUEST_CODE ){
            finish();
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_guide_activity);
        // The guide is marked seen as soon as it is created, before any page is viewed.
        saveIndexState();
        animationView=findViewById(R.id.lottie);
        animationView.setScaleType(ImageView.ScaleType.FIT_XY);
        animationView.enableMergePathsForKitKatAndAbove(true);
        // 无限循环播放
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        setupToolbar();
        applyButton=findViewById(R.id.apply_button);
        applyButtonOppo=findViewById(R.id.apply_button_oppo);
        applyButtonOppo12=findViewById(R.id.apply_button_oppo_12);
        applyButtonVivo=findViewById(R.id.apply_button_vivo);
        applyButtonMi=findViewById(R.id.apply_button_mi);
        textLine1=findViewById(R.id.tv_txt_line1);
        textLine2=findViewById(R.id.tv_txt_line2);
        vivoTitle= findViewById(R.id.tv_vivo_title);

        // The toolbar is registered as the title bar so it is laid out below the hidden,
        // transparent status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(toolbar)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();

        showPage(pageIndex);

        View.OnClickListener nextPageListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From page 1, a press shows page 2; from page 2, a press applies the wallpaper
                // and does not advance further.
                if (pageIndex < 2) {
                    pageIndex++;
                    showPage(pageIndex);
                } else {
                    applyWallpaper(WallpaperGuideActivity.this);
                }
            }
        };

        // All five buttons share one listener, so whichever vendor button is visible drives the
        // same paging.
        applyButton.setOnClickListener(nextPageListener);

        applyButtonOppo.setOnClickListener(nextPageListener);
        applyButtonOppo12.setOnClickListener(nextPageListener);
        applyButtonVivo.setOnClickListener(nextPageListener);
        applyButtonMi.setOnClickListener(nextPageListener);

        if (CommonUtils.isOppo()) {
            // OPPO on Android 11 (R) or lower gets one button style and newer OPPO versions get
            // the other. Xiaomi shows the mi_bottom container instead of a single button.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                applyButtonOppo.setVisibility(View.VISIBLE);
            } else {
                applyButtonOppo12.setVisibility(View.VISIBLE);
            }

        } else if (CommonUtils.isVivo()) {
            applyButtonVivo.setVisibility(View.VISIBLE);
        }else if (CommonUtils.isXiaomi()){
            findViewById(R.id.mi_bottom).setVisibility(View.VISIBLE);
        }
        else{
            applyButton.setVisibility(View.VISIBLE);
        }

        // The wallpaper reset starts last, after the views and the first page are ready.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        dismissLoadingDialog();
    }
}
