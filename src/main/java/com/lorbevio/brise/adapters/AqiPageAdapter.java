/*
 * Turns one set of air-quality readings into six pollutant cards in a RecyclerView. loadAqiData
 * rebuilds the shared items list from scratch, filling each card's display value, a text label and
 * a color taken from that pollutant's level, and then notifies the whole list. onCreateViewHolder
 * inflates the same card layout for every row, and onBindViewHolder copies the item at that
 * position onto the holder's views.
 */
package com.lorbevio.brise.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import aqi.AqiLevels;

import com.lorbevio.brise.adapters.aqiholder.AqiItemHolder;
import com.elvedex.caiyundata.responses.weather.AirQualityData;
import com.elvedex.common.NumberUtils;

import units.UnitConverter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqiPageAdapter extends RecyclerView.Adapter<AqiItemHolder> {
    Logger logger= LoggerFactory.getLogger("AqiPageAdapter");
    /**
     * Written only by loadAqiData and read by position in onBindViewHolder; getItemCount follows
     * its size, so the list is empty until the first load.
     */
    List<AqiItem> items=new ArrayList<>();

    /**
     * Display values for one card; color stays 0 until loadAqiData sets it from the pollutant's
     * level.
     */
    class AqiItem{
        String title=null;
        String value=null;
        String description=null;
        String unit=null;
        int color=0;
    }

    public void loadAqiData(AirQualityData.AqiValues aqiValues){
        // Clearing first means each load replaces the six cards rather than appending, so the list
        // holds exactly six rows after any call.
        items.clear();
        AqiItem item=new AqiItem();
        item.title="PM2.5";
        // The shown number and the color come from two separate parses of the same raw string,
        // both defaulting to 0: an integer for the text, and a float that is mapped to a level and
        // then to a color.
        item.value=""+NumberUtils.parseIntOrDefault(aqiValues.getPm25(),0);
        item.description="可入肺颗粒物";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.pm25Level(UnitConverter.toFloat(aqiValues.getPm25(),0f)));
        items.add(item);

        item=new AqiItem();
        item.title="PM10";
        item.value=""+NumberUtils.parseIntOrDefault(aqiValues.getPm10(),0);
        item.description="可吸入颗粒物";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.pm10Level(UnitConverter.toFloat(aqiValues.getPm10(),0f)));
        items.add(item);

        item=new AqiItem();
        item.title="SO₂";
        item.value=""+NumberUtils.parseIntOrDefault(aqiValues.getSo2(),0);
        item.description="二氧化硫";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.so2Level(UnitConverter.toFloat(aqiValues.getSo2(),0f)));
        items.add(item);

        item=new AqiItem();
        item.title="NO₂";
        item.value=""+NumberUtils.parseIntOrDefault(aqiValues.getNo2(),0);
        item.description="二氧化氮";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.no2Level(UnitConverter.toFloat(aqiValues.getNo2(),0f)));
        items.add(item);


        item=new AqiItem();
        item.title="CO";
        // CO alone is parsed as a double and scaled by 1000 before truncation, so "0.5" shows as
        // 500, while its color is still computed from the unscaled 0.5.
        item.value=""+(int)(NumberUtils.parseDoubleOrDefault(aqiValues.getCo(),0)*1000);
        item.description="一氧化碳";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.coLevel(UnitConverter.toFloat(aqiValues.getCo(),0f)));
        items.add(item);

        item=new AqiItem();
        item.title="O₃";
        item.value=""+NumberUtils.parseIntOrDefault(aqiValues.getO3(),0);
        item.description="臭氧";
        item.unit="μg/m³";
        item.color=AqiLevels.toColor(AqiLevels.o3Level(UnitConverter.toFloat(aqiValues.getO3(),0f)));
        items.add(item);
        // A full refresh is needed because every row was replaced, not just inserted or changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AqiItemHolder holder, int position) {
        AqiItem item=items.get(position);
        holder.nameText.setText(item.title);
        holder.valueText.setText(item.value);
        holder.descText.setText(item.description);
        holder.roundView.setRoundCornerColor(item.color);
    }


    @NonNull
    @Override
    public AqiItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        logger.info("onCreateViewHolder,viewType:{}",viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.weather_aqi_item, parent, false);
        return new AqiItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing if items were ever null.
        return items==null?0:items.size();
    }
}
