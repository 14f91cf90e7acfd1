package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.elvedex.city.CityInfo;
import com.elvedex.city.com.elvedex.manager.CityManager;

/**
 * Stand-in for AMap search SDK's GeocodeSearch (com.amap.api:search, an outside service): reverse
 * geocoding resolves to the nearest district of the app's own city database; code 1000 on success,
 * 1800 when nothing is found. Called members only.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LatLonPoint point = query.getPoint();
            CityManager cities = CityManager.getInstance();
            CityInfo row = cities == null ? null : cities.nearest(point.getLongitude(), point.getLatitude());
            RegeocodeAddress address = new RegeocodeAddress();
            if (row != null) {
                address.adCode = row.getAdCode();
                address.province = row.getProvince();
                address.city = row.getCity();
                address.district = row.getDistrict();
                // The formatted address stops at the district here, while the SDK's formatted
                // address goes on to the street and number.
                address.formatAddress = row.getProvince() + row.getCity() + row.getDistrict();
            }
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(address), row != null ? 1000 : 1800);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
