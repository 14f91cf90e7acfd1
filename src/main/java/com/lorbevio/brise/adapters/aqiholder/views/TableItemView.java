package com.lorbevio.brise.adapters.aqiholder.views;

import app.res.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvedex.common.NumberUtils;

public class TableItemView extends RelativeLayout {

    private TextView titleView;
    private TextView valueView;
    private TextView descView;
    private TextView unitView;

    /**
     * Inflates into this view, so every constructor must call it before setContent touches the
     * four text views.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceIds.Layout.table_item_view, this);
        titleView = findViewById(ResourceIds.Id.tv_title);
        valueView = findViewById(ResourceIds.Id.tv_value);
        descView = findViewById(ResourceIds.Id.tv_desc);
        unitView = findViewById(ResourceIds.Id.tv_unit);

    }

    /**
     * Null arguments become empty strings. The value is parsed as a double; a whole number shows
     * without a fraction and any other keeps its decimals: "23" shows 23 and "0.6" shows 0.6.
     * Text that fails to parse falls back to 0.0.
     */
    public void setContent(String title, String value, String desc, String unit) {
        if (title == null) title = "";
        if (desc == null) desc = "";
        if (unit == null) unit = "";
        value = value == null ? "" : value;
        double number = NumberUtils.parseDoubleOrDefault(value, 0.0);
        String valueText = number == (int) number ? (int) number + "" : number + "";
        titleView.setText(title);
        valueView.setText(valueText);
        descView.setText(desc);
        unitView.setText(unit);
    }

    public TableItemView(Context context) {
        super(context);
        initViews(context);
    }

    public TableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


}
