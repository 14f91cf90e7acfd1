/*
 * Lists cities in a RecyclerView for the given dialog and marks one of them as selected. setCities
 * copies the given list and resets the selection to WidgetHelper.getDefaultCity(). Tapping a row
 * calls selectCity, which stores that row's city and redraws every row. Each CityItemHolder then
 * compares its city with selectedCity to pick the selected or unselected icon. The dialog reads
 * the choice through getSelectedCity, and its activity supplies the inflater and drawables when
 * rows are created or bound.
 */
package com.lorbevio.brise.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import androidx.annotation.NonNull;

import com.lorbevio.brise.dialogs.CitySelectDialog;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    CitySelectDialog fragment;
    /**
     * Owned copy of the cities: setCities replaces its contents rather than keeping the caller's
     * list.
     */
    List<City2> cities = new ArrayList<>();
    /**
     * Compared with each row's city by reference, so a row shows as selected only when it holds
     * this exact object.
     */
    City2 selectedCity;

    public CitySelectAdapter(CitySelectDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Redraws all rows rather than two, because the previously selected row's index is not kept.
     */
    private void selectCity(int position) {
        selectedCity = cities.get(position);
        notifyDataSetChanged();
    }


    public City2 getSelectedCity() {
        return selectedCity;
    }

    public void setCities(List<City2> cities) {
        this.cities.clear();
        // A null or empty argument leaves the list empty, but the selection is still reset and the
        // view refreshed.
        if (CommonUtils.isNotEmpty(cities)) {
            this.cities.addAll(cities);
        }
        selectedCity = WidgetHelper.getDefaultCity();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityItemHolder cityHolder = (CityItemHolder) holder;
        cityHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityItemHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.set_city_item, null));
    }

    public class CityItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView labelView;

        public CityItemHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.remind_city_select_item_image);
            labelView = itemView.findViewById(R.id.remind_city_select_item_text);
        }

        public void bind(final int position) {
            final City2 city = cities.get(position);
            labelView.setText(city.getName());
            if (city.isLocated()) {
                Drawable drawable = fragment.getActivity().getResources().getDrawable(R.drawable.icon_location_blue);
                // setCompoundDrawables needs explicit bounds; scaling to 90% turns a 40-pixel
                // minimum width into 36.
                drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.9), (int) (drawable.getMinimumHeight() * 0.9));
                labelView.setCompoundDrawables(null, null, drawable, null);
            } else {
                labelView.setCompoundDrawables(null, null, null, null);
            }
            if (selectedCity == city) {
                iconView.setImageResource(R.drawable.icon_selected);
            } else {
                iconView.setImageResource(R.drawable.icon_non_select);
            }

            // The listener captures this bind's position and is replaced on every rebind.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCity(position);
                }
            });
        }
    }
}
