package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;

import adlistener.AdListener;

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
     * Reports the request for adId to the event reporter.
     */
    public void showPop(Activity activity, String adId, AdListener adListener) {
        AdEventReporter.reqToutiao(adId);

    }
}
