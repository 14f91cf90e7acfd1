package com.amap.api.location;

/**
 * Stand-in for AMap location SDK's AMapLocationListener (com.amap.api:location, a device service).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
