package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lorbevio.brise.views.AdPopupWindow;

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
     * Reports the request for adId to the event reporter, loads one CSJ express ad 300dp wide and
     * shows it in an AdPopupWindow: onShow once it is up, onClose when the popup is dismissed,
     * onFail when no ad comes or the activity is finishing.
     */
    public void showPop(Activity activity, String adId, AdListener adListener) {
        AdEventReporter.reqToutiao(adId);

        PangolinInfoFlowProvider.getInstance().loadInfoFlow(activity, adId, 300, new AdListener.AdListenerAdapter() {
            @Override
            public void onFail() {
                adListener.onFail();
            }

            @Override
            public void onShow(View view) {
                if (activity.isFinishing()) {
                    adListener.onFail();
                    return;
                }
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
    }
}
