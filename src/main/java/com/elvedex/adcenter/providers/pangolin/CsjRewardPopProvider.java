/*
 * Loads one CSJ reward video for the given ad id and shows it as soon as it loads. SDK load errors
 * become onFail, and the video's show and close events become onShow and onClose on the given
 * listener.
 */
package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import callback.AdListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsjRewardPopProvider {

    Logger logger = LoggerFactory.getLogger("CsjRewardPop");

    private CsjRewardPopProvider() {

    }

    /**
     * Each call makes a new instance, so no state is shared between requests.
     */
    public static CsjRewardPopProvider getInstance() {
        return new CsjRewardPopProvider();
    }

    /**
     * Loads one CSJ reward video and shows it at once: onShow when it is up (the SDK draws it
     * itself, so no view is handed on), onClose when it closes, onFail when none comes.
     */
    public void showRewardPop(Activity activity, String adId, AdListener adListener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                logger.info("激励 onError code:{} message:{}", code, message);
                adListener.onFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Checked after the asynchronous load, because the activity may be finishing by
                // then; the caller hears onFail instead of a show.
                if (activity.isFinishing()) {
                    adListener.onFail();
                    return;
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The SDK draws the video itself, so the caller receives a null view and
                        // must not attach it.
                        adListener.onShow(null);
                    }

                    @Override
                    public void onAdClose() {
                        adListener.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }
                });
                // The video is shown from the load callback without waiting for
                // onRewardVideoCached.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
