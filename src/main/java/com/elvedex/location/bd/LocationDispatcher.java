/*
 * Singleton with one failure method per request style; each logs the failure and then notifies
 * through EventBus or the callback. Nothing is retried here.
 */
package com.elvedex.location.bd;

import com.elvedex.location.LocationFailEvent;
import com.elvedex.location.LocationHub;
import com.elvedex.location.SpecialLocationErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Where a failed AMap fix is handed on. This build has no second location provider, so each
 * request ends here as a failure, told the way it was asked: a tagged request gets a
 * SpecialLocationErrorEvent, a callback its onError, a plain request a LocationFailEvent.
 */
public class LocationDispatcher {

    private static final LocationDispatcher INSTANCE = new LocationDispatcher();
    private static final Logger logger = LoggerFactory.getLogger("LocationDispatcher");

    public static LocationDispatcher getInstance() {
        return INSTANCE;
    }

    public void reportTaggedFailure(String tag) {
        logger.info("定位失败 tag:{}", tag);
        EventBus.getDefault().post(new SpecialLocationErrorEvent(tag));
    }

    /**
     * The callback must not be null; onError runs on the calling thread with the fixed text
     * "定位失败".
     */
    public void reportCallbackFailure(LocationHub.LocationResultCallback callback) {
        logger.info("定位失败 callback");
        callback.onError("定位失败");
    }

    /**
     * Untagged subscribers get a LocationFailEvent with no payload, so they cannot tell which
     * request failed.
     */
    public void reportPlainFailure() {
        logger.info("定位失败");
        EventBus.getDefault().post(new LocationFailEvent());
    }
}
