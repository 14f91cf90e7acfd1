/*
 * Runs the splash ad slot. It loads one CSJ express ad into the given container and drives a close
 * button and a seconds label from SplashCountdownModel's LiveData. Each provider attempt starts a
 * 5 s timeout in the model. A rendered ad is placed in the container and starts the countdown,
 * which also stops that timeout from firing. Countdown ticks update the label and reveal the close
 * button, and the end of the countdown calls onCountdownEnd. A timeout or a tap on the close
 * button reports onFail to the caller.
 */
package com.elvedex.adcenter.advspace;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import callback.AdListener;

import com.elvedex.adcenter.models.SplashCountdownModel;
import com.elvedex.adcenter.providers.pangolin.PangolinInfoFlowProvider;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.ScreenUtils;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

/**
 * 开屏
 */
public class SplashAdSpace extends AdSpaceLoader {

    /**
     * Keys both the enabled check and the ad-id lookup in getPositionId, and tags every log line.
     */
    String spaceId = "launcherAppFlow";

    /**
     * Holds the rendered ad; emptied before each new ad and on hide.
     */
    ViewGroup adContainer;
    View closeView;
    /**
     * Screen width in dp, passed as the express ad's accepted width.
     */
    int displayWidth;
    TextView countdownText;
    //广告数据
    SplashCountdownModel adModel;

    /**
     * Provider callbacks. A failure calls advanceSource(), and a show places the ad's view before
     * the caller hears of it.
     */
    AdListener adListener = new AdListener.AdListenerAdapter() {
        @Override
        public void onFail() {
            logger.info("开屏：{} onFail ", spaceId);
            advanceSource();
        }

        @Override
        public void onShow(View child) {
            logger.info("开屏：{} onShow ", spaceId);
            // Removing old children first keeps at most one ad view in the container.
            adContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, NumberUtils.dpToPx(activity, 0), 0, 0);
            adContainer.addView(child, layoutParams);
            listener.onShow(child);
            // startCountdown marks the ad as finished, so a pending timeout thread no longer posts
            // to timeoutData.
            adModel.startCountdown();
        }

        @Override
        public void onHide() {
            adContainer.removeAllViews();
        }

        @Override
        public void onClose() {
            logger.info("开屏 onClose");
            listener.onClose();
        }
    };


    /**
     * The close button reports onFail, not onClose, to the caller.
     */
    protected SplashAdSpace(BaseActivity baseActivity, ViewGroup container, View btnClose, TextView countdownText, AdListener listener) {
        super(baseActivity, listener);
        this.adContainer = container;
        this.closeView = btnClose;
        this.countdownText = countdownText;
        // Converted from pixels to dp because setExpressViewAcceptedSize takes its size in dp.
        displayWidth = NumberUtils.pxToDp(baseActivity, ScreenUtils.getScreenWidth(baseActivity));
        // ViewModelProvider returns one SplashCountdownModel per activity, so every user of this
        // activity shares its timers and flags.
        adModel = new ViewModelProvider(baseActivity).get(SplashCountdownModel.class);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFail();
            }
        });
        // Observers are bound to the activity's lifecycle and only receive values while it is
        // started.
        observeData();
    }

    public static SplashAdSpace create(BaseActivity baseActivity, ViewGroup container, View btnClose, TextView countdownText, AdListener listener) {
        return new SplashAdSpace(baseActivity, container, btnClose, countdownText, listener);
    }


    private void observeData() {

        // Any posted value, not only true, makes the caller's listener fail.
        adModel.timeoutData.observe((BaseActivity) activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean timedOut) {
                logger.info("开屏  advSpace:{}，  超时", spaceId);
                listener.onFail();
            }
        });

        adModel.countdownData.observe((BaseActivity) activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer remainingMillis) {
                logger.info("开屏  advSpace:{} 倒计时:{}", spaceId, remainingMillis);
                // The close button becomes visible on the first tick and stays visible.
                if (closeView.getVisibility() != View.VISIBLE) {
                    closeView.setVisibility(View.VISIBLE);
                }
                // Maps the remaining millis to a shown second. For example, 5000 shows 3, 1800
                // shows 1, and 400 shows 0. The -1 posted after the loop ends the countdown.
                if (remainingMillis >= 0) {
                    int second = 0;
                    if (remainingMillis > 500) {
                        if (remainingMillis <= 2000) {
                            second = 1;
                        } else if (remainingMillis <= 3500) {
                            second = 2;
                        } else if (remainingMillis <= 5000) {
                            second = 3;
                        } else {
                            second = 4;
                        }
                    }
                    logger.info("开屏倒计时：" + second);
                    countdownText.setText("" + second);
                } else {
                    listener.onCountdownEnd();
                }
            }
        });
    }

    @Override
    protected boolean isEnabled() {
        if (ConfigCenterModel.getInstance().isAdEnabled(spaceId)) {
            return true;
        }
        logger.info("广告位{}，关闭", spaceId);
        return false;
    }

    @Override
    protected AdPlan getPlanConfig() {
        AdSpace space = getAdItemConfig();
        if (space != null) {
            return space.getLauncherApp();
        }
        logger.info("没有开屏 配置项");
        return null;
    }

    @Override
    protected void notifyFailure() {
        listener.onFail();
    }

    @Override
    protected void onAllFailed() {
        listener.onFail();
    }

    @Override
    protected void loadProvider(String provider) {
        logger.info("开屏  advSpace:{}，provider :{}", spaceId, provider);
        // Called on every attempt, so each provider tried starts its own 5 s timer thread.
        adModel.startTimeout();
        // Only "pangolin_big_pic" is loaded; any other name calls advanceSource().
        if ("pangolin_big_pic".equals(provider)) {
            loadPangolinAd();
        } else {
            advanceSource();
        }
    }

    private void loadPangolinAd() {
        // spaceId keys both the enabled check and this ad-id lookup.
        String adId = ConfigCenterModel.getInstance().getPositionId(spaceId);
        PangolinInfoFlowProvider.getInstance().loadInfoFlow(activity, adId, displayWidth, adListener);
    }
}
