package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvedex.city.CityInfo;
import com.elvedex.city.com.elvedex.manager.CityManager;

/**
 * Stand-in for AMap location SDK's AMapLocationClient (com.amap.api:location): the device's position.
 * The fix comes from the setting "brise.location" (Java system property, "longitude,latitude"; default
 * 116.41,39.91, Beijing), its address from the app's own city database (nearest district). The value
 * "none" reports a failed fix (error code 4). Called members only.
 */
public class AMapLocationClient {

    public static final String LOCATION_SETTING = "brise.location";
    private static final String DEFAULT_FIX = "116.41,39.91";

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // Delivers one fix on the main looper and then stops; the SDK by default keeps sending
        // fixes at its set interval until stopLocation.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(currentFix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_SETTING, DEFAULT_FIX);
        String[] parts = TextUtils.isEmpty(setting) ? new String[0] : setting.split(",");
        if (parts.length != 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no fix");
            return location;
        }
        double longitude = Double.parseDouble(parts[0].trim());
        double latitude = Double.parseDouble(parts[1].trim());
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        CityManager cities = CityManager.getInstance();
        CityInfo row = cities == null ? null : cities.nearest(longitude, latitude);
        if (row != null) {
            location.setAdCode(row.getAdCode());
            location.setProvince(row.getProvince());
            location.setCity(row.getCity());
            location.setDistrict(row.getDistrict());
            location.setAddress(row.getProvince() + row.getCity() + row.getDistrict());
        }
        return location;
    }
}
