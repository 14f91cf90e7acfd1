/*
 * Requests one CSJ native express ad at a given width in dp and renders it. A load error, an empty
 * result or a render failure each end in onFail. A successful render hands the rendered view to
 * onShow, and the caller must add that view to a layout.
 */
package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import callback.AdListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PangolinInfoFlowProvider {

    Logger logger = LoggerFactory.getLogger("PangolinInfoFlowProcider");

    private PangolinInfoFlowProvider() {

    }

    /**
     * Returns a fresh instance on every call, so nothing is cached between loads.
     */
    public static PangolinInfoFlowProvider getInstance() {
        return new PangolinInfoFlowProvider();
    }

    public void loadInfoFlow(Activity activity, String adId, int displayWidth, AdListener adListener) {
        // One CSJ express ad of the display width (dp); its rendered view goes to onShow.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(displayWidth, 0).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                logger.info("信息流 onError code:{} message:{}", code, message);
                adListener.onFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure.
                if (ads == null || ads.isEmpty()) {
                    adListener.onFail();
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Clicks and impressions are not reported to the listener.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adListener.onFail();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adListener.onShow(view);
                    }
                });
                // Rendering starts only after the interaction listener is set, so the render
                // result reaches it.
                ad.render();
            }
        });
    }
}
