/*
 * Loads the lock screen popup space from the screen pop plan, with no enable check. Provider names
 * map to a half or full interstitial through CsjBlackPopProvider, or to a reward popup through
 * CsjRewardPopProvider, each with a fixed position id key. adListener forwards show and close to
 * the caller and turns a provider failure into the next slot.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;
import android.view.View;

import callback.AdListener;

import com.elvedex.adcenter.providers.pangolin.CsjBlackPopProvider;
import com.elvedex.adcenter.providers.pangolin.CsjRewardPopProvider;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

public class LockScreenAdSpaceLoader extends AdSpaceLoader {

    protected LockScreenAdSpaceLoader(Activity activity, AdListener listener) {
        super(activity, listener);
    }

    public static LockScreenAdSpaceLoader create(Activity activity, AdListener listener) {
        return new LockScreenAdSpaceLoader(activity, listener);
    }


    @Override
    protected AdPlan getPlanConfig() {
        AdSpace adspace = getAdItemConfig();
        // A null AdSpace gives a null plan, which makes load call notifyFailure.
        if (adspace != null) {
            return adspace.getScreenPop();
        }
        logger.info("没有锁屏广告位 配置项");
        return null;
    }

    /**
     * There is no config gate, so load always proceeds to plan selection.
     */
    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected void loadProvider(String provider) {
        logger.info("load provider :{}", provider);
        // A null or unknown name falls through to advanceSource.
        if ("pangolin_half".equals(provider)) {
            loadPangolinOutPop(true);
        } else if ("pangolin_full".equals(provider)) {
            loadPangolinOutPop(false);
        }
         else if ("pangolin_reward".equals(provider)) {
            loadPangolinReward();
        }  else {
            // 通知load失败
            advanceSource();
        }
    }

    @Override
    protected void notifyFailure() {
        listener.onFail();
    }

    /**
     * Shared by all three provider calls, so a failure from any of them advances sourceIndex the
     * same way.
     */
    AdListener adListener = new AdListener.AdListenerAdapter() {
        @Override
        public void onShow(View view) {
            logger.info("onShow");
            listener.onShow(view);
        }

        @Override
        public void onFail() {
            logger.info("onFail");

            advanceSource();
        }

        @Override
        public void onClose() {
            logger.info("onClose");
            listener.onClose();
        }
    };

    private void loadPangolinOutPop(boolean isHalf) {
        String adId = null;
        if (isHalf) {
            adId = ConfigCenterModel.getInstance().getPositionId("outPopHalf");
        } else {
            adId = ConfigCenterModel.getInstance().getPositionId("outPopFull");
        }
        logger.info("load loadPangolinHalf isHalf:{}", isHalf);
        CsjBlackPopProvider.getInstance().showPop(activity, adId, adListener);
    }
    private void loadPangolinReward() {

        logger.info("load loadPangolinReward");
        // The reward id uses the fixed key "outPopReward" rather than a per-space key.
        String adId = ConfigCenterModel.getInstance().getPositionId("outPopReward");
        CsjRewardPopProvider.getInstance().showRewardPop(activity, adId, adListener);
    }

    @Override
    protected void onAllFailed() {
        // sourceIndex is not reset, so a later load on this instance comes straight here again.
        logger.info("体外 插屏 全部失败");
        listener.onFail();
    }
}
