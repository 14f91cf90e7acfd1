package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;

import adlistener.AdListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PangolinInfoFlowProvider {

    Logger logger = LoggerFactory.getLogger("PangolinInfoFlowProcider");

    private PangolinInfoFlowProvider() {

    }

    /**
     * Returns a fresh instance on every call; nothing is cached between loads.
     */
    public static PangolinInfoFlowProvider getInstance() {
        return new PangolinInfoFlowProvider();
    }

    public void loadInfoFlow(Activity activity, String adId, int displayWidth, AdListener adListener) {

    }
}
