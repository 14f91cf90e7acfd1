/*
 * Holds the name, value, description and rounded indicator views of one AQI item row. It has no
 * bind logic, so its user fills the public fields' views directly.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import androidx.annotation.NonNull;

import com.elvedex.views.qtview.RoundCornerView;

public class AqiItemHolder extends RecyclerView.ViewHolder {
    public RoundCornerView roundView;
    public TextView nameText;
    public TextView descText;
    public TextView valueText;

    public AqiItemHolder(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.aqi_item_name);
        valueText = itemView.findViewById(R.id.aqi_item_value);
        descText = itemView.findViewById(R.id.aqi_item_desc);
        roundView = itemView.findViewById(R.id.aqi_item_round_view);
    }
}
