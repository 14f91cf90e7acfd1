package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;

import adlistener.AdListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsjRewardPopProvider {

    Logger logger = LoggerFactory.getLogger("CsjRewardPop");

    private CsjRewardPopProvider() {

    }

    /**
     * Returns a fresh instance on every call; callers share no state.
     */
    public static CsjRewardPopProvider getInstance() {
        return new CsjRewardPopProvider();
    }

    public void showRewardPop(Activity activity, String adId, AdListener adListener) {


    }
}
