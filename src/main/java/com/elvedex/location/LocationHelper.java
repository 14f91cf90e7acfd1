/*
 * Singleton entry point for location requests; each public method routes into request with a cache
 * flag and either a tag or a callback, never both. The GdLocationListener built per request
 * decides how its single result is reported, so overlapping requests share no state apart from the
 * static listener and LastLocation.
 */
package com.elvedex.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elvedex.common.base.AppContext;
import com.elvedex.location.amap.GdLocationListener;
import com.elvedex.location.amap.LastLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts AMap location requests. Each request gets its own client and GdLocationListener, which
 * reports one result: to {@link #listener} first, then as a tagged LocationEvent, to a callback, or
 * as a plain LocationInfo post. With cache=true the last fix is replayed instead when there is one.
 */
public class LocationHelper {

    private static final Logger logger = LoggerFactory.getLogger("LocationHelper");
    private static final LocationHelper INSTANCE = new LocationHelper();

    /** Hears every successful fix before anyone else (set by the Application). */
    public static LocationListener listener;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public static void setLocationListener(LocationListener locationListener) {
        listener = locationListener;
    }

    public void startLocation(boolean cache) {
        request(cache, null, null);
    }

    /**
     * Same as requestLocation(String): always a fresh fix, reported as a tagged event.
     */
    public void startLocation(String tag) {
        request(false, tag, null);
    }

    public void requestLocation(String tag) {
        request(false, tag, null);
    }

    /**
     * With cache true and a previous fix, the callback hears the replayed fix synchronously,
     * before this method returns; otherwise it hears later, from the AMap client.
     */
    public void requestLocation(boolean cache, LocationHub.LocationResultCallback callback) {
        request(cache, null, callback);
    }

    /** Keeps nothing: a cached request replays {@link LastLocation#location}. */
    public void updateLocation(AMapLocation location) {
    }

    public void updateRegeocode(RegeocodeResult result, boolean success) {
    }

    private void request(boolean cache, String tag, LocationHub.LocationResultCallback callback) {
        GdLocationListener gdListener = new GdLocationListener();
        gdListener.setTag(tag);
        gdListener.setCallback(callback);
        // The replay passes true as handleLocation's second argument and creates no
        // AMapLocationClient, so a cached answer costs no new fix.
        if (cache && LastLocation.location != null) {
            logger.info("使用缓存定位");
            gdListener.handleLocation(LastLocation.location, true);
            return;
        }
        logger.info("开始定位 tag:{}", tag);
        // A new client per request, given to its own listener and wired to it before
        // startLocation, so the listener is in place before any result can arrive.
        AMapLocationClient client = new AMapLocationClient(AppContext.getContext());
        gdListener.setLocationClient(client);
        client.setLocationListener(gdListener);
        client.startLocation();
    }

    public interface LocationListener {
        void onLocated(LocationInfo info);
    }
}
