package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityDataLookup;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search SDK's GeocodeSearch (com.amap.api:search, an outside service): reverse
 * geocoding resolves to the nearest district of the app's own city database; code 1000 on success,
 * 1800 when nothing is found. Called members only.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LatLonPoint p = query.getPoint();
            String[] row = CityDataLookup.nearest(context, p.getLongitude(), p.getLatitude());
            RegeocodeAddress address = new RegeocodeAddress();
            if (row != null) {
                address.adCode = row[0];
                address.province = row[1];
                address.city = row[2];
                address.district = row[3];
                address.formatAddress = row[1] + row[2] + row[3];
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
