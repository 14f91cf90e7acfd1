/*
 * Plays a video in a full-screen activity and switches between portrait and landscape, either from
 * the fullscreen button or from the device's physical angle. launch() checks the network before
 * starting it, and onCreate reads the main and fallback URLs and builds the player. When the main
 * URL fails, the fallback URL is tried once before an exit prompt appears. Four flags
 * (isLandscape, manualSwitch, autoRotateLocked, autoRotatePending) are shared by the sensor
 * callback, the fullscreen toggle and the completion callback, so that a manual choice is not
 * undone at once by the sensor. Back press opens VideoExitDialog, which is kept so rotation can
 * restyle it.
 */
package com.elvedex.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lorbevio.point.PointTracker;
import com.hjq.toast.ToastUtils;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.AlertDialog;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.video.dialogs.VideoExitDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import videomodule.VideoResources;

/**
 * 视频播放activity
 */
public class VideoPlayerActivity extends BaseActivity implements VideoPlayerController.BackListener {

    static Logger logger= LoggerFactory.getLogger("VideoPlayerActivity");


    private RelativeLayout videoContainer;

    private VideoPlayerController player;

    private String videoUrl="";

    private String backUrl="";

    private boolean isLandscape = false; // 是否横屏

    /**
     * Set by the fullscreen button and cleared once the sensor reports an angle that matches, or
     * accepts, the manual choice.
     */
    private boolean manualSwitch = false;   //横竖屏切换按钮被点

    /**
     * False right after a manual switch to landscape; while false, a portrait reading does not
     * pull the screen back to portrait.
     */
    private boolean autoRotateLocked = true;

    /**
     * False right after a manual switch to portrait; while false, a landscape reading does not
     * pull the screen into landscape.
     */
    private boolean autoRotatePending = true;


    private OrientationEventListener orientationListener;  //屏幕旋转监听

    private void bindViews() {
        videoContainer = findViewById(VideoResources.Ids.rl_video_container);


    }

    /**
     * Stops with a toast and starts nothing when no network is available; the tracking call runs
     * in either case.
     */
    public static void launch(Context context, String videoUrl, String backUrl){
        PointTracker.track("page_display_cctv_video");
        if(!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils.show("当前网络不可用");
            return;

        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("back_url",backUrl);
        context.startActivity(intent);
        logger.info("startPlayerActivity url = {}",videoUrl);
    }

    private void playVideo(String videoUrl){

        player.play(videoUrl);

        logger.info("startVideoView videoUrl:{}",videoUrl);
    }


    private void setListener(){

        // Each reading is stored in orientation and then acted on; the listener is disabled in
        // onDestroy.
        orientationListener=new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientation=degrees;
                handleOrientation(degrees);
            }
        };
        orientationListener.enable();
    }


    /**
     * Sensor readings are acted on only while a video plays. Readings from 20 to 50 or 320 to 350
     * count as portrait, 240 to 310 as landscape and 50 to 80 as reverse landscape. Any other
     * value, including the unknown value -1, changes nothing. A reading of exactly 50 takes the
     * portrait branch because that branch is tested first.
     */
    private void handleOrientation(int degrees) {
        if(player == null || !player.isPlaying() ) return;

        // 竖屏方向
        if ((degrees >= 20 && degrees <= 50) || (degrees >= 320 && degrees <= 350)){
            // After a manual switch to landscape, autoRotateLocked is false and isLandscape is
            // true, so a portrait reading returns here and the screen stays landscape. Example:
            // the button is tapped in portrait, then the sensor reads 30, and nothing changes.
            if (manualSwitch) {
                if (isLandscape && !autoRotateLocked) return;
                autoRotatePending = true;
                manualSwitch = false;
                isLandscape = false;
            } else if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setLandscape(false);
                isLandscape = false;
                manualSwitch = false;
            }
        }
        // 横屏方向
        else if (degrees >= 240 && degrees <= 310) {
            // Continuing that example, a later reading of 270 ends the manual mode:
            // autoRotateLocked becomes true and manualSwitch false, so later readings rotate the
            // screen again.
            if (manualSwitch) {
                if (!isLandscape && !autoRotatePending) return;
                autoRotateLocked = true;
                manualSwitch = false;
                isLandscape = true;
            } else {
                if (!isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setLandscape(true);
                    isLandscape = true;
                    manualSwitch = false;
                }
            }
        }
        else if(degrees >= 50 && degrees <= 80){
            if (manualSwitch) {
                if (!isLandscape && !autoRotatePending) return;
                autoRotateLocked = true;
                manualSwitch = false;
                isLandscape = true;
            } else {
                if (!isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    setLandscape(true);
                    isLandscape = true;
                    manualSwitch = false;
                }
            }
        }
    }

    /**
     * Keeps the player's fullscreen state and any open exit dialog's artwork matched to the
     * requested orientation.
     */
    private void setLandscape(boolean landscape) {
        player.setFullscreen(landscape);
        logger.info("横屏？={}",landscape);
        if(exitDialog != null && exitDialog.isVisible()){
            exitDialog.setLandscapeLayout(landscape);
        }
    }

    private void releasePlayer(){
        player.release();
    }

    private void initPlayer() {
        try {
            // Resetting this flag lets the fallback URL be tried once for each player that is
            // built.
            backUrlLoaded = false;
            player = new VideoPlayerController(this);
            player.setBackListener(this);   // 设置返回回调
            player.setContainer(videoContainer);
            player.setErrorListener(new VideoPlayerController.ErrorListener() {
                @Override
                public void onError() {
                    // The first failure switches to backUrl if one exists. A failure after that,
                    // or a failure with no backUrl, shows a single-button alert whose button
                    // closes the activity.
                    if(!backUrlLoaded && !TextUtils.isEmpty(backUrl)){
                        backUrlLoaded = true;
                        logger.info("读取backUrl");
                        playVideo(backUrl);
                    }else{
                        new AlertDialog.Builder(VideoPlayerActivity.this)
                                .setSingleButton()
                                .setMessage("请检查网络连接").setPositiveText("退出")
                                .setPositiveListener(new AlertDialog.PositiveListener() {
                                    @Override
                                    public void onClick(String tag, AlertDialog alertDialog) {
                                        finish();
                                    }
                                }).show();
                    }
                }
            });//加载异常
            player.setCompleteListener(new VideoPlayerController.CompleteListener() {
                @Override
                public void onComplete() {
                    // When playback ends, the screen returns to portrait and the flags are reset
                    // so the sensor can rotate it again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setLandscape(false);

                    autoRotatePending = true;
                    autoRotateLocked = false;

                    isLandscape = false;
                    manualSwitch = false;
                }
            });
        } catch (Exception e) {
            logger.info("initData exception:{}",e);
        }catch (Error e){
            logger.info("initData eror:{}",e);
        }
        // Playback starts even if setup threw, because the call sits outside the try block.
        playVideo(videoUrl);
    }

    private void pausePlayer(){
        player.pause();
    }

    /**
     * Both values are null if the starting intent lacks the extras, and this replaces the empty
     * defaults.
     */
    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra("video_url");
        backUrl = getIntent().getStringExtra("back_url");
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * Flips between portrait and landscape and sets manualSwitch so that handleOrientation holds
     * the choice until the sensor agrees with it. In multi-window mode (API 24 and up) landscape
     * is refused: the screen is forced to portrait and autoRotatePending is cleared.
     */
    @Override
    public void onFullscreenToggle() {
        try {
            // 手动全屏
            manualSwitch = true;
            if(!isLandscape){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInMultiWindowMode()) {
                        //分屏模式下，不支持切换全屏
                        ToastUtil.show(this,"分屏模式下，不支持切换全屏",Toast.LENGTH_SHORT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setLandscape(false);
                        isLandscape = false;
                        autoRotatePending = false;
                    }else{
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        setLandscape(true);
                        isLandscape = true;
                        autoRotateLocked = false;
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setLandscape(true);
                    isLandscape = true;
                    autoRotateLocked = false;
                }
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setLandscape(false);
                isLandscape = false;
                autoRotatePending = false;
            }
        }catch (Exception e){e.printStackTrace();}
    }

     /**
      * Kept so that setLandscape can restyle the dialog while it is visible.
      */
     VideoExitDialog exitDialog;

    @Override
    public void onBackPressed() {
        if(player == null) return;
        // The completed state is passed in so the dialog's continue button reads as replay.
        // Continue restarts videoUrl only when playback had finished; otherwise the dialog just
        // closes and the current playback is left as it was.
        exitDialog = VideoExitDialog.show(getSupportFragmentManager(), new VideoExitDialog.ExitListener() {
            @Override
            public void onExit() {
                releasePlayer();
                finish();
            }

            @Override
            public void onContinue() {
                if(player != null) {
                    if (player.isCompleted()) {
                        playVideo(videoUrl);
                    }
                }
            }
        }, player.isCompleted());
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The title and fullscreen window flags come before setContentView, because a window
        // feature cannot be requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(VideoResources.Layouts.activity_video_weather);
        // The URLs and the container must be ready before initPlayer, which attaches the player
        // and starts videoUrl.
        readIntentExtras();
        bindViews();
        initPlayer();
        setListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        orientationListener.disable();
    }

    int orientation=0;
    boolean backUrlLoaded=false;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses whenever the activity is no longer visible; the player is released only
        // in onDestroy.
        pausePlayer();
    }

}
