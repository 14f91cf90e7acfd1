/*
 * Shows each given name in a grid cell inflated from hot_city_item and reports a tap by passing
 * that name to the listener given at construction. It keeps the list it was handed and has no
 * method to change it, so the cells always follow that list.
 */
package com.lorbevio.brise.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevio.brise.R;

import java.util.List;

/**
 * The hot-city grid of the add-city screen: one button per city name.
 */
public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {

    public interface OnCityClickListener {
        void onCityClick(String name);
    }

    private final List<String> names;
    private final OnCityClickListener listener;

    public HotCityAdapter(List<String> names, OnCityClickListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HotCityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotCityHolder holder, int position) {
        // The name is captured on each bind, so a recycled holder reports the city it shows now,
        // not the one it was first bound to.
        final String name = names.get(position);
        holder.nameView.setText(name);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                listener.onCityClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class HotCityHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        HotCityHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_hot_city);
        }
    }
}
