/*
 * Holds its own copy of the search results together with the search key. On each getView it builds
 * the row text and colours every occurrence of the key. setData replaces both and redraws the
 * list, and getItem converts the chosen CityInfo to a City through toCity.
 */
package com.lorbevio.brise.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevio.brise.R;

import com.elvedex.city.City;
import com.elvedex.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the city search screen: one row per district ("district, city, province"),
 * with the searched text marked. getItem gives the row as a City to add.
 */
public class SearchCityAdapter extends BaseAdapter {

    private final List<CityInfo> data = new ArrayList<>();
    /**
     * Kept with the rows so getView can mark it; a null or empty key means nothing is marked.
     */
    private String key;

    /** Replaces the rows; null clears them. */
    public void setData(List<CityInfo> list, String key) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public City getItem(int position) {
        // Converted through toCity on every call rather than stored.
        return data.get(position).toCity();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay the same across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new row only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_city_item, parent, false);
        }
        CityInfo info = data.get(position);
        String text = info.getDistrict() + "，" + info.getCity() + "，" + info.getProvince();
        SpannableString span = new SpannableString(text);
        // The emptiness check also stops the loop from running forever, since an empty key would
        // be found at the same index again and again.
        if (!TextUtils.isEmpty(key)) {
            int color = parent.getContext().getResources().getColor(R.color.city_search_key);
            int from = text.indexOf(key);
            while (from >= 0) {
                // Each match gets its own span object, because setting one shared span again would
                // only move it to the last range.
                span.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches never overlap: for "ab，ab，c" with
                // key "ab", the spans cover 0..2 and 3..5.
                from = text.indexOf(key, from + key.length());
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(span);
        return convertView;
    }
}
