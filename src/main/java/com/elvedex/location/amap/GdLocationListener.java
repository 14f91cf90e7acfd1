/*
 * Turns one AMap location fix into a LocationInfo and delivers it. The path runs from
 * onLocationChanged to handleLocation, which validates the fix and ends in either reportSuccess or
 * reportFailure. Both report methods share one routing rule: a non-blank tag is used first, then a
 * set callback, and otherwise a plain EventBus post or the dispatcher. The tag is reset after
 * every report, so setTag, setCallback and setLocationClient must be called before the fix
 * arrives. After the first fix the client is stopped and destroyed, so each listener serves one
 * request.
 */
package com.elvedex.location.amap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.location.LocationEvent;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationHub;
import com.elvedex.location.LocationInfo;
import com.elvedex.location.bd.LocationDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GdLocationListener implements AMapLocationListener {

    /**
     * Owned by this listener once set; it is released and nulled in onLocationChanged after the
     * first fix.
     */
    AMapLocationClient locationClient;
    LocationHub.LocationResultCallback callback = null;
    org.slf4j.Logger logger = LoggerFactory.getLogger("GDLocationListener");
    /**
     * A non-blank value selects the tagged route in both report methods, and it is reset to null
     * after each report.
     */
    String tag=null;
    //用经纬度反查省市区
    private void regeocodeForDistrict(final AMapLocation location) {
        logger.info("利用gps转省市区 查一下");
        // The coordinates are captured as finals so the asynchronous callback uses this fix's
        // values.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // RegeocodeSearcher keeps only one callback, so a later request made before this one
        // answers replaces it.
        RegeocodeSearcher.getInstance().regeocodeAsync(longitude, latitude, new RegeocodeSearcher.RegeocodeCallback() {
            @Override
            public void onError() {
                LocationHelper.getInstance().updateRegeocode(null, false);
                logger.info("onError");
                reportFailure(location);
            }

            @Override
            public void onRegeocodeSuccess(RegeocodeResult data) {
                logger.info("onRegeocodeSuccess:{}",data.getRegeocodeAddress().getDistrict());
                LocationHelper.getInstance().updateRegeocode(data, true);
                // Success needs a district or city, and then a non-empty converted address; every
                // other outcome reports failure with the original fix.
                if (data.getRegeocodeAddress() != null && (!TextUtils.isEmpty(data.getRegeocodeAddress().getDistrict()) || !TextUtils.isEmpty(data.getRegeocodeAddress().getCity()))) {
                    LocationInfo info = AddressConverter.fromRegeocode(data.getRegeocodeAddress(), latitude, longitude);
                    if (info!=null && !TextUtils.isEmpty(info.getAddress())) {
                        // A null location with cache=true means LastLocation and lastLocationTime
                        // are left untouched for reverse-geocoded results.
                        reportSuccess(info, null,true);
                    } else {
                        reportFailure(location);
                    }
                } else {
                    reportFailure(location);
                }

            }

            @Override
            public void onGeocodeSuccess(GeocodeResult data) {
                logger.info("onGeocodeSuccess:{}",data.getGeocodeAddressList().get(0).getDistrict());
                // A forward-geocode answer gives no usable region here, so it is treated as a
                // failure.
                reportFailure(location);
            }
        });
    }

    /**
     * With cache=false the fix goes to LocationHelper.updateLocation first, even when it is null
     * or an error; the cache flag passes through to reportSuccess.
     */
    public void handleLocation(AMapLocation location,boolean cache){
        if(!cache){//不是缓存的 更新定位
            LocationHelper.getInstance().updateLocation(location);
        }
        if (location!=null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // The passed location is modified in place: a fix with a city but a blank district
            // gets the city copied into district, so it passes the check below.
            if(TextUtils.isEmpty(location.getDistrict())){
                logger.info("该地区没有district 字段，将city 当作district:{},city:{}",location.getDistrict(),location.getCity());
                location.setDistrict(location.getCity());
            }
            logger.info("tag:{}===> district={},street={}",tag,location.getDistrict(),location.getStreet());
            LocationInfo info = AddressConverter.toLocationInfo(location);
            // Failure if both city and district are empty, the converter returns null, or the
            // result has no district.
            if((TextUtils.isEmpty(location.getCity())&&TextUtils.isEmpty(location.getDistrict()))
                    ||info==null || TextUtils.isEmpty(info.getDistrict())
                    ) {
                reportFailure(location);
            }else{
                reportSuccess(info,location,cache);
            }
        }else{
            reportFailure(location);
        }

        logger.info(AddressConverter.describeLocation(location));


    }

    /**
     * Hands the failure to LocationDispatcher. A tag goes to reportTaggedFailure; otherwise a set
     * callback goes to reportCallbackFailure; otherwise reportPlainFailure is called. The tag is
     * cleared afterwards so it covers one result only.
     */
    private void reportFailure(AMapLocation location){
        boolean isGpsOpen = CommonUtils.isGpsEnabled(AppContext.getContext());
        boolean isLocationSwitchOpen = CommonUtils.isLocationSwitchOn(AppContext.getContext());
        // A one-line diagnostic with the error code, address, GPS and network state is logged
        // before routing.
        CommonUtils.logMessage("time:"+DateFormatFactory.now()+"定位失败,code:"+(location==null?null:location.getErrorCode())+",address:"+(location==null?null:location.getAddress())+",gps:"+CommonUtils.isGpsEnabled(AppContext.getContext())+",netState:"+CommonUtils.getNetworkState(AppContext.getContext())
                +",locSwitch:"+isGpsOpen+","+isLocationSwitchOpen);

        if(tag != null && !tag.trim().equals("")){
            LocationDispatcher.getInstance().reportTaggedFailure(tag);
        }else{
            if (callback != null){
                LocationDispatcher.getInstance().reportCallbackFailure(callback);
            } else {
                LocationDispatcher.getInstance().reportPlainFailure();
            }
        }
        tag=null;
    }

    private void reportSuccess(LocationInfo info,AMapLocation location,boolean cache){
            // The global listener is notified before, and independently of, the
            // tag/callback/EventBus route.
            if (LocationHelper.listener != null) {
                LocationHelper.listener.onLocated(info);
            }
            if(tag != null && !tag.trim().equals("")){
                EventBus.getDefault().post(new LocationEvent(info, tag));
            }else{
                if (callback != null){
                    callback.onSuccess(info);
                } else {
                    // With neither tag nor callback, the bare LocationInfo is posted so any
                    // subscriber can receive it.
                    EventBus.getDefault().post(info);
                }
            }
            logger.info("高德定位：adCode:{}",location==null?null:location.getAdCode());

            // Only fresh, non-null results refresh the last-known fix and its timestamp.
            if(info!=null && !cache){
                logger.info("callback locationSuccess:{}",info.toString());
                LastLocation.location=location;
                LocationHub.lastLocationTime=System.currentTimeMillis();
            }
            tag=null;
    }
    public void setCallback(LocationHub.LocationResultCallback callback) {
        this.callback = callback;
    }

    public void setLocationClient(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }

    public void setTag(String tag){
        this.tag=tag;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Handling errors are caught so that the client below is still released.
        try {
            handleLocation(location,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
