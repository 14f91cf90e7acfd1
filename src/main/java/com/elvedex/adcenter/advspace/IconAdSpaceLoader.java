/*
 * Loads the home icon ad space. initIcon shows a randomly chosen icon image and attaches a click
 * handler, and each click runs the inherited load flow with the home icon plan. Provider names
 * choose a half or full interstitial or a reward popup. iconListener forwards show and close to
 * the caller and turns a provider failure into the next slot.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.adconfig.AppResources;

import callback.AdListener;

import com.bumptech.glide.Glide;
import com.elvedex.adcenter.providers.pangolin.CsjBlackPopProvider;
import com.elvedex.adcenter.providers.pangolin.CsjRewardPopProvider;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

import java.util.Random;

public class IconAdSpaceLoader extends AdSpaceLoader {

    ImageView iconView;
    String spaceKey;

    protected IconAdSpaceLoader(Activity activity, String spaceKey, ImageView iconView, AdListener listener) {
        super(activity, listener);
        this.spaceKey = spaceKey;
        this.iconView = iconView;
    }

    public static IconAdSpaceLoader create(Activity activity, String spaceKey, ImageView iconView, AdListener listener) {
        return new IconAdSpaceLoader(activity, spaceKey, iconView, listener);
    }

    /**
     * Given to the pop providers in place of listener, so a provider failure advances the slot
     * instead of reaching the caller; only onAllFailed calls the caller's onFail.
     */
    AdListener iconListener = new AdListener.AdListenerAdapter() {

        @Override
        public void onShow(View view) {
            logger.info("首页 Icon onShow");
            listener.onShow(view);
        }

        @Override
        public void onFail() {
            logger.info("首页 Icon onFail");
            advanceSource();
        }

        @Override
        public void onClose() {
            logger.info("首页 Icon onClose");
            listener.onClose();
        }
    };

    @Override
    protected AdPlan getPlanConfig() {
        AdSpace adspace = getAdItemConfig();
        // A null AdSpace gives a null plan, which makes load call notifyFailure.
        if (adspace != null) {
            return adspace.getHomeIcon();
        }
        logger.info("没有ICON广告位 配置项");
        return null;
    }

    /**
     * Enabled exactly when isAdEnabled returns true for spaceKey.
     */
    @Override
    protected boolean isEnabled() {
        if (ConfigCenterModel.getInstance().isAdEnabled(spaceKey)) {
            return true;
        }
        return false;
    }

    @Override
    protected void loadProvider(String provider) {
        logger.info("首页 Icon load provider :{}", provider);
        // Half and full both go through CsjBlackPopProvider and differ only in the position id
        // key; any other name, including null, moves on to the next slot.
        if ("pangolin_half".equals(provider)) {
            loadPangolinInterstitial(true);
        } else if ("pangolin_full".equals(provider)) {
            loadPangolinInterstitial(false);
        }
         else if ("pangolin_reward".equals(provider)) {
            loadPangolinReward();
        }  else {
            advanceSource();
        }
    }

    @Override
    protected void notifyFailure() {
        listener.onFail();
    }

    private void loadPangolinInterstitial(boolean isHalf) {
        String adId = null;
        if(isHalf){
            adId = ConfigCenterModel.getInstance().getPositionId("outPopHalf");
        } else {
            adId = ConfigCenterModel.getInstance().getPositionId("outPopFull");
        }
        CsjBlackPopProvider.getInstance().showPop(activity, adId, iconListener);
    }
    private void loadPangolinReward() {
        // The reward id is looked up by this loader's spaceKey, while the interstitials use fixed
        // keys.
        String adId = ConfigCenterModel.getInstance().getPositionId(spaceKey);
        CsjRewardPopProvider.getInstance().showRewardPop(activity, adId,  iconListener);
    }

    @Override
    protected void onAllFailed() {
        // The reset comes before onFail, so a load started from the caller's onFail begins at slot
        // 1.
        resetSource();
        listener.onFail();
        logger.info("Home Icon 全部失败");

    }

    private void setIconVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Picks a name from "icid1" to "icid10": nextInt(10) gives 0 to 9, plus one. When
            // getResourceId returns -1 for that name, the icid3 drawable is used.
            int resId = CommonUtils.getResourceId("icid" + (new Random().nextInt(10) + 1), activity.getResources());
            if (resId == -1) {
                resId = AppResources.Drawables.icid3;
            }
            Glide.with(activity).load(resId).into(iconView);
        }
        // Visibility is set in both cases; the image is loaded only when the icon is being shown.
        this.iconView.setVisibility(visibility);
    }

    /**
     * Each click runs load, which makes a new weighted plan draw.
     */
    public void initIcon() {

        if (this.isEnabled()) {
            logger.info("首页Icon 初始化");
            setIconVisibility(View.VISIBLE);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load();
                }
            });
        } else {
            logger.info("首页Icon 关闭");
            setIconVisibility(View.GONE);
        }

    }

}
