package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorbevio.brise.views.AdPopupWindow;

import java.util.List;

import callback.AdListener;

import com.elvedex.AdEventReporter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsjBlackPopProvider {

    Logger logger = LoggerFactory.getLogger("CsjBlackPop");

    private CsjBlackPopProvider() {

    }

    /**
     * Each call builds a new instance, so no state is kept between calls.
     */
    public static CsjBlackPopProvider getInstance() {
        return new CsjBlackPopProvider();
    }

    /**
     * Reports the request for adId to the event reporter, loads one CSJ express ad and shows it in
     * an AdPopupWindow: onShow once it is up, onClose when the popup is dismissed, onFail when no
     * ad comes.
     */
    public void showPop(Activity activity, String adId, AdListener adListener) {
        AdEventReporter.reqToutiao(adId);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(300, 0).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                logger.info("插屏 onError code:{} message:{}", code, message);
                adListener.onFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    adListener.onFail();
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        PopupWindow popupWindow = AdPopupWindow.create(activity).show(view);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                adListener.onClose();
                            }
                        });
                        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        adListener.onShow(view);
                    }
                });
                ad.render();
            }
        });
    }
}
