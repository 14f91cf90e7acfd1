package com.beltero.mainstream.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltero.mainstream.dialogs.DialogManager;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.PushTimeSettingActivity;
import com.lorbevio.brise.events.CityAddedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import res.R;

/**
 * Rows of the drawer menu: one per city (a tap selects it and posts CityAddedEvent, which closes
 * the drawer and turns the main page to it), then "add city", then the push-time setting as the
 * last row.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    private static final int TYPE_CITY = 0;
    private static final int TYPE_ADD_CITY = 1;
    private static final int TYPE_PUSH_TIME = 2;

    private final Fragment fragment;
    private final List<City2> cities = new ArrayList<>();

    public MenuAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCities(List<City2> list) {
        cities.clear();
        if (CommonUtils.isNotEmpty(list)) {
            cities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < cities.size()) {
            return TYPE_CITY;
        }
        return position == cities.size() ? TYPE_ADD_CITY : TYPE_PUSH_TIME;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CITY) {
            final City2 city = cities.get(position);
            holder.textView.setText(city.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalCache.getInstance().selectCity(city);
                    EventBus.getDefault().post(new CityAddedEvent(city));
                }
            });
            // A long press asks to remove the city.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogManager.showRemoveCity(v.getContext(), city);
                    return true;
                }
            });
        } else if (type == TYPE_ADD_CITY) {
            holder.textView.setText(R.string.menu_add_city);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        AddCityActivity.start(activity, false);
                    }
                }
            });
        } else {
            holder.textView.setText(R.string.menu_push_time);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushTimeSettingActivity.start(v.getContext());
                }
            });
        }
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MenuHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.menu_item_text);
        }
    }
}
