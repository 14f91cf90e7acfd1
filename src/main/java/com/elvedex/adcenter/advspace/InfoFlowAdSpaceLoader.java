/*
 * Loads an information-flow ad into a caller-supplied container, using the home top big plan and
 * only the "pangolin" provider name. On show, infoFlowListener puts the new ad view into the
 * container, removes what was there before, then forwards onShow. Failures advance to the next
 * slot, and onClear empties the container.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import callback.AdListener;

import com.elvedex.adcenter.providers.pangolin.PangolinInfoFlowProvider;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

/**
 * 信息流
 */
public class InfoFlowAdSpaceLoader extends AdSpaceLoader {

    ViewGroup container;
    String spaceKey;
    int displayWidth;

    protected InfoFlowAdSpaceLoader(Activity activity, String spaceKey, ViewGroup container, int displayWidth, AdListener listener) {
        super(activity, listener);
        this.spaceKey = spaceKey;
        this.container = container;
        this.displayWidth = displayWidth;

    }

    public static InfoFlowAdSpaceLoader create(Activity activity, String spaceKey, ViewGroup container, int displayWidth, AdListener listener) {
        return new InfoFlowAdSpaceLoader(activity, spaceKey, container, displayWidth, listener);
    }

    AdListener infoFlowListener = new AdListener.AdListenerAdapter() {
        @Override
        public void onShow(View view) {
            logger.info("信息流：{} onShow ", spaceKey);
            if (container != null) {
                // The existing children are copied before addView, so the new ad is in place
                // before the earlier views are removed.
                View[] oldViewList = null;
                int childCount = container.getChildCount();
                if (childCount > 0) {
                    oldViewList = new View[childCount];
                    for (int i = 0; i < childCount; i++) {
                        oldViewList[i] = container.getChildAt(i);
                    }
                }
                container.addView(view);
                // With no earlier children, oldViewList stays null and nothing is removed.
                if (oldViewList != null && oldViewList.length > 0) {
                    for (View oldView : oldViewList) {
                        container.removeView(oldView);
                    }
                }
            }

            // onShow still reaches the caller when container is null.
            listener.onShow(view);
        }

        @Override
        public void onFail() {
            logger.info("信息流：{} onFail ", spaceKey);

            advanceSource();
        }

        @Override
        public void onClear() {
            container.removeAllViews();
        }

        @Override
        public void onClose() {
            logger.info("onClose");
            listener.onClose();
        }
    };

    @Override
    protected AdPlan getPlanConfig() {
        AdSpace adspace = getAdItemConfig();
        // A null AdSpace gives a null plan, which makes load call notifyFailure.
        if (adspace != null) {
            return adspace.getHomeTopBig();
        }
        logger.info("没有体内插屏广告位 配置项");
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
        logger.info("广告位{}，关闭", spaceKey);
        return false;
    }

    @Override
    protected void loadProvider(String provider) {
        logger.info("信息流  advSpace:{}，provider :{}", spaceKey, provider);
        // Any other name, including null from an empty slot, moves on to the next slot.
        if ("pangolin".equals(provider)) {
            loadPangolin();
        } else {
            advanceSource();
        }

    }

    @Override
    protected void notifyFailure() {
        listener.onFail();
    }

    private void loadPangolin() {
        // The ad id comes from spaceKey; displayWidth is passed through unchanged.
        String adId  = ConfigCenterModel.getInstance().getPositionId(spaceKey);
        PangolinInfoFlowProvider.getInstance().loadInfoFlow(activity, adId, displayWidth, infoFlowListener);
    }

    /**
     * Does not reset sourceIndex, so a later load on this instance goes straight to onAllFailed.
     */
    @Override
    protected void onAllFailed() {
        logger.info("信息流{} 全部失败",spaceKey);
        listener.onFail();
    }
}
