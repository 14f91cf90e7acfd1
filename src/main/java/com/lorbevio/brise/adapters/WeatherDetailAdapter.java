/*
 * Lists weather detail rows: three fixed rows at the top, one row per daily forecast item, and a
 * last row. AqiHolder.create builds each holder from its view type, and every bind passes the
 * whole response and city so the holder picks what it shows. updateHeader redraws only the first
 * row while the row count stays the same, and updateAll redraws everything.
 */
package com.lorbevio.brise.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevio.brise.adapters.aqiholder.AqiHolder;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherDetailAdapter extends RecyclerView.Adapter<AqiHolder> {
    /**
     * Counts daily items only when a result exists with a non-empty status; if the daily data is
     * missing, the exception is caught and 0 is returned, so the list falls back to four rows.
     * Seven daily items give eleven rows.
     */
    private  int getAqiCount(){
        try {
            return  weather!=null
                    &&weather.getResult()!=null
                    &&CommonUtils.isNotEmpty(weather.getResult().getStatus())?Math.max(weather.getResult().getDaily().getItems().size(),0):0;
        }catch (Exception e){
            e.printStackTrace();
            return  0;
        }
    }
    Logger logger= LoggerFactory.getLogger("AqiPageAdapter");

    private WeatherResponse weather;
    private City2 city;

    @Override
    public void onBindViewHolder(@NonNull AqiHolder holder, int position) {
        // Without a response nothing is bound; an exception from one holder is logged so that row
        // stays as it was instead of crashing the list.
        if(this.weather!=null) {
            try {
                holder.bind(holder,position,weather,city);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("设置holder Error：" + e.toString());
            }
        }

    }


    @NonNull
    @Override
    public AqiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        logger.info("onCreateViewHolder,viewType:{}",viewType);
        return   AqiHolder.create(parent,viewType);
    }

    public void updateHeader(WeatherResponse weatherResponse,City2 city){
        // Read before the assignment because getItemCount depends on this.weather.
        int oldCount=getItemCount();
        this.weather=weatherResponse;
        this.city=city;
        // Only row 0 is redrawn while the row count stays; a new daily item count redraws the list.
        if(getItemCount()!=oldCount){
            notifyDataSetChanged();
        }else {
            notifyItemChanged(0);
        }
    }

    public void updateAll(WeatherResponse weatherResponse,City2 city){
        this.weather=weatherResponse;
        this.city=city;
        notifyDataSetChanged();
    }

    // three leading rows, one row per daily item and a closing row
    @Override
    public int getItemCount() {
        return  4+getAqiCount();
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
           return  AqiHolder.TYPE_AQI_BAR;
        }else if(position==1){

            return AqiHolder.TYPE_AQI_TABLE;
        }else if(position==2){
            return  AqiHolder.TYPE_AQI_HOURS;
        }else if(position==(getItemCount()-1)){
            return AqiHolder.TYPE_COPYRIGHT;
        }else {
            return AqiHolder.TYPE_AQI_DAYS;
        }
    }
}
