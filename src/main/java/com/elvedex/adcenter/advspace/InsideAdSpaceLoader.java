/*
 * Loads the in-app interstitial space from the home pop plan, gated by the "homePop" key. Only the
 * "pangolin_half" provider name loads anything, through CsjBlackPopProvider. Other names and
 * provider failures reported to adListener advance to the next slot, and after slot 4 the caller's
 * onFail runs.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;
import android.view.View;

import callback.AdListener;

import com.elvedex.adcenter.providers.pangolin.CsjBlackPopProvider;
import com.elvedex.adcenter.providers.pangolin.CsjRewardPopProvider;
import com.elvedex.common.log.BlogLogger;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

/**
 * 体内插屏
 */
public class InsideAdSpaceLoader extends AdSpaceLoader {

    protected InsideAdSpaceLoader(Activity activity, AdListener listener) {
        super(activity, listener);
    }

    public static InsideAdSpaceLoader create(Activity activity, AdListener listener) {
        return new InsideAdSpaceLoader(activity, listener);
    }


    @Override
    protected AdPlan getPlanConfig() {
        AdSpace adspace = getAdItemConfig();
        // A null AdSpace gives a null plan, which makes load call notifyFailure.
        if (adspace != null) {
            return adspace.getHomePop();
        }
        logger.info("没有体内插屏广告位 配置项");
        return null;
    }


    @Override
    protected boolean isEnabled() {
        // The key is fixed to "homePop". Enabled only when isAdEnabled returns true; the disabled
        // case is logged through BlogLogger.
        String key = "homePop";
        if (ConfigCenterModel.getInstance().isAdEnabled(key)) {
            return true;
        }
        BlogLogger.getInstance().logInfo("体内关闭");
        return false;
    }

    @Override
    protected void loadProvider(String provider) {
        logger.info("体内插屏 load provider :{}", provider);
        if ("pangolin_half".equals(provider)) {
            loadPangolinInterstitial(true);
        } else {
            advanceSource();
        }

    }

    @Override
    protected void notifyFailure() {
        listener.onFail();
    }

    /**
     * Keeps provider failures inside the fallback loop and forwards only show and close to the
     * caller.
     */
    AdListener adListener = new AdListener.AdListenerAdapter() {
        @Override
        public void onShow(View view) {
            logger.info("体内插屏 onShow");
            listener.onShow(view);
        }

        @Override
        public void onFail() {
            logger.info("体内插屏 onFail");

            advanceSource();
        }

        @Override
        public void onClose() {

            logger.info("onClose");
            listener.onClose();
        }
    };

    private void loadPangolinInterstitial(boolean isHalf) {
        String adId = null;
        if(isHalf){
            // The half variant takes its position id from the same "homePop" key that isEnabled
            // checks.
            adId = ConfigCenterModel.getInstance().getPositionId("homePop");
        } else {
            adId = ConfigCenterModel.getInstance().getPositionId("outPopFull");
        }
        CsjBlackPopProvider.getInstance().showPop(activity, adId, adListener);
    }



    private void loadPangolinFixedSlot() {
        String adId  = "YOUR_AD_SLOT_ID";
        CsjRewardPopProvider.getInstance().showRewardPop(activity, adId, adListener);
    }

    @Override
    protected void onAllFailed() {
        // sourceIndex is not reset, so it stays past 4; a later load on this instance ends here
        // again without trying a provider.
        logger.info("Home 插屏 全部失败");
        listener.onFail();
    }
}
