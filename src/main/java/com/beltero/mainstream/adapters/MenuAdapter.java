/*
 * Builds the drawer rows from a copied list of cities followed by fixed rows. The row type depends
 * only on position, so getItemCount, getItemViewType and onBindViewHolder must agree on one
 * layout: cities, add city, the four SCREEN_TITLES rows, then push time. All rows share one layout
 * and holder, and only the text and click handling differ. The fragment is kept so its activity
 * can be fetched at click time.
 */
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
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.FeedBackActivity;
import com.lorbevio.brise.activitys.PrivacySettingActivity;
import com.lorbevio.brise.activitys.PushTimeSettingActivity;
import com.lorbevio.brise.activitys.TyphoonActivity;
import com.lorbevio.brise.activitys.WallpaperGuideActivity;
import com.lorbevio.brise.events.CityAddedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import res.R;

/**
 * Rows of the drawer menu: one per city (a tap selects it and posts CityAddedEvent, which closes
 * the drawer and turns the main page to it), then "add city", then the privacy settings, feedback,
 * typhoon and wallpaper guide screens, then the push-time setting as the last row.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    /**
     * Types double as indexes. TYPE_PRIVACY to TYPE_WALLPAPER are consecutive, so type -
     * TYPE_PRIVACY indexes SCREEN_TITLES, and getItemViewType derives these types by offset from
     * position.
     */
    private static final int TYPE_CITY = 0;
    private static final int TYPE_ADD_CITY = 1;
    private static final int TYPE_PUSH_TIME = 2;
    private static final int TYPE_PRIVACY = 3;
    private static final int TYPE_FEEDBACK = 4;
    private static final int TYPE_TYPHOON = 5;
    private static final int TYPE_WALLPAPER = 6;
    /** Titles of the screen rows, TYPE_PRIVACY to TYPE_WALLPAPER in order. */
    private static final int[] SCREEN_TITLES = {R.string.menu_privacy, R.string.menu_feedback,
            R.string.menu_typhoon, R.string.menu_wallpaper};

    private final Fragment fragment;
    /**
     * The adapter's own copy, filled only by setCities, so changes to the caller's list do not
     * shift rows without a notify.
     */
    private final List<City2> cities = new ArrayList<>();

    public MenuAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCities(List<City2> list) {
        cities.clear();
        // Null or empty input leaves only the six fixed rows.
        if (CommonUtils.isNotEmpty(list)) {
            cities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The 2 counts the add-city and push-time rows. With 3 cities the count is 3 + 2 + 4 = 9.
        return cities.size() + 2 + SCREEN_TITLES.length;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < cities.size()) {
            return TYPE_CITY;
        }
        if (position == getItemCount() - 1) {
            return TYPE_PUSH_TIME;
        }
        // With 3 cities, position 3 is add city and position 4 gives 3 + 4 - 3 - 1 = 3 (privacy),
        // up to position 7, which gives 6 (wallpaper). Position 8 was already caught as push time,
        // and that check must come first, or the last position would map past TYPE_WALLPAPER.
        return position == cities.size() ? TYPE_ADD_CITY : TYPE_PRIVACY + position - cities.size() - 1;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        // The type is recomputed from position so binding follows the same layout. Every branch
        // replaces the click listener, because a recycled holder still carries the one from its
        // previous row.
        int type = getItemViewType(position);
        if (type == TYPE_CITY) {
            // city is final so the listeners capture this row's own city, not a list slot that may
            // hold another city after setCities.
            final City2 city = cities.get(position);
            holder.textView.setText(city.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before the event is posted, so the cache already
                    // holds the choice when CityAddedEvent goes out.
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
                    // getActivity returns null when the fragment is not attached; the tap then
                    // does nothing.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        AddCityActivity.start(activity, false);
                    }
                }
            });
        } else if (type != TYPE_PUSH_TIME) {
            // Here type is 3 to 6, so this indexes 0 to 3 of SCREEN_TITLES.
            holder.textView.setText(SCREEN_TITLES[type - TYPE_PRIVACY]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // type is the value captured at this bind, and openScreen picks the screen
                        // from it.
                        openScreen(activity, type);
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

    /**
     * Only TYPE_PRIVACY to TYPE_WALLPAPER reach here; any other type would fall into the wallpaper
     * branch.
     */
    private static void openScreen(FragmentActivity activity, int type) {
        if (type == TYPE_PRIVACY) {
            PrivacySettingActivity.start(activity);
        } else if (type == TYPE_FEEDBACK) {
            FeedBackActivity.start(activity);
        } else if (type == TYPE_TYPHOON) {
            TyphoonActivity.start(activity);
        } else {
            // The drawer is Home's, a BaseActivity; the guide asks for storage first.
            WallpaperGuideActivity.checkStoragePermission((BaseActivity) activity);
        }
    }

    /**
     * One text view per row. Holders are reused across all row types, since onCreateViewHolder
     * ignores viewType.
     */
    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MenuHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.menu_item_text);
        }
    }
}
