/*
 * Row holder that only finds the ChildRecyclerView in its view and hands it out through
 * getRecyclerView; it binds nothing.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;

/**
 * The bottom row: holds the nested child list the outer list hands its scroll to.
 */
public class NavHolder extends WeatherHolder {
    ChildRecyclerView recyclerView;

    public NavHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(ResourceIds.Id.child_recycler_view);
    }

    public ChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Empty: nothing in this row is set from the weather data.
     */
    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
    }
}
