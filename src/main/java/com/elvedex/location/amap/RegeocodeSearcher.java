/*
 * Singleton wrapper around AMap GeocodeSearch that forwards asynchronous geocode results to a
 * caller-supplied callback. The private constructor builds the search with the application context
 * and registers this object as its listener. If construction throws, geocodeSearch stays null and
 * every request fails at once through onError. Only one callback is held, so each new request
 * replaces the callback of any pending one.
 */
package com.elvedex.location.amap;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elvedex.common.base.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegeocodeSearcher implements GeocodeSearch.OnGeocodeSearchListener{
    GeocodeSearch geocodeSearch;
    private static  RegeocodeSearcher instance;
    static Logger logger= LoggerFactory.getLogger("RegeocodeQueryService");
    /**
     * Set by each regeocodeAsync call and read by both listener methods; it stays null until the
     * first request.
     */
    RegeocodeSearcher.RegeocodeCallback callback=null;

    public static  RegeocodeSearcher getInstance(){
        // Created lazily on first use; the class lock keeps two threads from each building one.
        if(instance==null){
            synchronized (RegeocodeSearcher.class){
                if(instance==null){
                    instance=new RegeocodeSearcher();
                }
            }
        }
        return  instance;
    }
    /**
     * 逆地理编码异步查询 发起
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void regeocodeAsync(double longitude,double latitude,RegeocodeCallback callback){
        // Stored so the listener methods can reach it when the asynchronous result arrives.
        this.callback=callback;
        if(geocodeSearch!=null){
            // LatLonPoint takes latitude first, while this method's parameters are longitude
            // first.
            LatLonPoint point=new LatLonPoint(latitude,longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            logger.info("gps 反查");
        }else{
            logger.info("mGeocoderSearch is null  无法 gps 反查");
            callback.onError();
        }
    }
    private RegeocodeSearcher(){
        try {
            geocodeSearch = new GeocodeSearch(AppContext.getContext());
            geocodeSearch.setOnGeocodeSearchListener(this);
        }catch (Exception e){
            e.printStackTrace();
            logger.error("反查mGeocoderSearch 初始化出错：{}",e);
        }
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if(callback!=null) {
            // Only rCode 1000 counts as success; any other code is routed to onError.
            if(rCode==1000){
                callback.onGeocodeSuccess(geocodeResult);
            }else{
                callback.onError();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if(callback!=null) {
            if(rCode==1000){
                callback.onRegeocodeSuccess(regeocodeResult);
            }else{
                callback.onError();
            }
        }
    }

    /**
     * One of these methods is called for each search result that arrives while a callback is set.
     */
    public interface RegeocodeCallback {
        void onGeocodeSuccess(GeocodeResult data);
        void onRegeocodeSuccess(RegeocodeResult data);
        void onError();
    }
}
