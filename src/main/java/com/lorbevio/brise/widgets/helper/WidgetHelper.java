/*
 * Connects the cached city list and weather to the app's placed widgets. getDefaultCity picks the
 * city, and refreshAllWidgets or updateWidgets pass it with its weather to updateAllWidgets. That
 * method builds one RemoteViews per provider and hands it to AppWidgetManager for all of that
 * provider's ids. needShowWidget and requestPin4x2Widget drive the one-time add-widget offer,
 * which a boolean in Prefs gates. Apart from that preference, the class keeps no state.
 */
package com.lorbevio.brise.widgets.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.widgets.providers.WeatherWidget4x2Provider;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.events.AddWidgetEvent;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.utils.DateFormatFactory;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Date;
import java.util.List;

import app.res.ResourceIds;

/**
 * The home-screen widgets: which city they show (the default city, i.e. the selected one, else the
 * first), whether any is placed, and drawing them. A widget with a city shows its weather (or "--"
 * until there is some); without cities it shows the "add city" prompt. A click opens the app
 * through SplashActivity with action "action_widget".
 */
public class WidgetHelper {

    static Logger logger = LoggerFactory.getLogger("WidgetHelper");

    /**
     * Preference key that records that the add-widget offer was made; nothing in this class clears
     * it, so the offer fires at most once.
     */
    private static final String WIDGET_GUIDE_SHOWN_KEY = "has_show_widget_guide";

    /** Every widget provider of the app. */
    private static final Class<?>[] PROVIDERS = {WeatherWidget4x2Provider.class};

    public static City2 getDefaultCity() {
        List<City2> cities = GlobalCache.getInstance().getCities();
        // A null or empty city list gives null, which the widgets draw as the add-city prompt.
        if (!CommonUtils.isNotEmpty(cities)) {
            return null;
        }
        // The first selected city wins; if no city is selected, the first one in the list is used.
        for (City2 city : cities) {
            if (city.isSelected()) {
                return city;
            }
        }
        return cities.get(0);
    }

    public static City2 getLocatedCity() {
        // Returns the first city flagged as located, or null when there is none or the list is
        // empty.
        List<City2> cities = GlobalCache.getInstance().getCities();
        if (CommonUtils.isNotEmpty(cities)) {
            for (City2 city : cities) {
                if (city.isLocated()) {
                    return city;
                }
            }
        }
        return null;
    }

    public static boolean hasAnyWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return false;
        }
        for (Class<?> provider : PROVIDERS) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            // Any single placed id on any provider is enough to return true.
            if (ids != null && ids.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers adding a widget once (AddWidgetEvent to Home), on Android O+ where the app can pin
     * one, and only while none is placed.
     */
    public static void needShowWidget(Activity activity) {
        // Thanks to short-circuit order, the widget lookup is skipped once the preference flag is
        // set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Prefs.getBoolean(WIDGET_GUIDE_SHOWN_KEY, false)
                || hasAnyWidget(activity)) {
            return;
        }
        // The flag is written before posting, so the offer counts as made even if nothing handles
        // the event.
        Prefs.putBoolean(WIDGET_GUIDE_SHOWN_KEY, true);
        EventBus.getDefault().post(new AddWidgetEvent());
    }

    /**
     * Asks the launcher to pin the 4x2 weather widget; false when the launcher cannot.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean requestPin4x2Widget(Activity activity) {
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        // Pinning support depends on the launcher; without it, nothing is requested.
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        // True means the request reached the launcher, not that the user placed the widget; no
        // configuration extras or success callback are passed.
        return manager.requestPinAppWidget(new ComponentName(activity, WeatherWidget4x2Provider.class), null, null);
    }

    /**
     * Redraws every widget from what is cached: the default city's weather, or the "add city"
     * prompt without cities.
     */
    public static void refreshAllWidgets(Context context) {
        City2 city = getDefaultCity();
        // With no city, the widget ignores whatever weather this lookup returns and shows the
        // add-city prompt.
        updateAllWidgets(context, city, GlobalCache.getInstance().getWeather(city), false);
    }

    public static void updateWidgets(Context context, City2 city, WeatherResponse weather) {
        updateAllWidgets(context, city, weather, false);
    }

    /**
     * Draws every placed widget. needCache: the weather given is the cached one, shown while a
     * refresh runs, so the refresh spinner is shown with it.
     */
    public static void updateAllWidgets(Context context, City2 city, WeatherResponse weather, boolean needCache) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (Class<?> provider : PROVIDERS) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            // Providers with no placed widgets are skipped, so no views are built for them.
            if (ids == null || ids.length == 0) {
                continue;
            }
            logger.info("updateWidgets {} x{} city:{}", provider.getSimpleName(), ids.length, city == null ? null : city.getName());
            // A fresh RemoteViews is built for each provider and replaces the whole content of all
            // its ids in one call.
            manager.updateAppWidget(ids, createWidgetViews(context, city, weather, needCache));
        }
    }

    private static RemoteViews createWidgetViews(Context context, City2 city, WeatherResponse weather, boolean refreshing) {
        // Each call builds the views from the bare layout, so every view this widget changes must
        // be set here each time; a view left out keeps its layout default.
        RemoteViews views = new RemoteViews(CommonUtils.getPackageName(context), ResourceIds.Layout.widget_weather_4x2);
        // The click target is set before the city check, so tapping the add-city prompt also opens
        // the app.
        views.setOnClickPendingIntent(ResourceIds.Id.widget_root, createClickIntent(context, city));
        // The spinner follows needCache from updateAllWidgets, so it shows only while cached
        // weather is on display.
        views.setViewVisibility(ResourceIds.Id.widget_progress, refreshing ? View.VISIBLE : View.GONE);
        if (city == null) {
            views.setViewVisibility(ResourceIds.Id.widget_add_city, View.VISIBLE);
            views.setViewVisibility(ResourceIds.Id.widget_weather, View.GONE);
            return views;
        }
        views.setViewVisibility(ResourceIds.Id.widget_add_city, View.GONE);
        views.setViewVisibility(ResourceIds.Id.widget_weather, View.VISIBLE);
        views.setTextViewText(ResourceIds.Id.widget_city, city.getName());
        // The location marker shows only for the located city.
        views.setViewVisibility(ResourceIds.Id.widget_location, city.isLocated() ? View.VISIBLE : View.GONE);
        views.setImageViewResource(ResourceIds.Id.widget_weather_icon, WeatherWidgetFormatter.getWeatherIconRes(weather));
        views.setTextViewText(ResourceIds.Id.widget_temp, WeatherWidgetFormatter.getCurrentTemperatureValue(weather));
        views.setTextViewText(ResourceIds.Id.widget_weather_text, WeatherWidgetFormatter.getCurrentWeatherText(weather));
        views.setTextViewText(ResourceIds.Id.widget_temp_range, WeatherWidgetFormatter.getTemperatureRangeShort(weather));
        // updateTime is read as epoch milliseconds. Zero or a negative value means unknown and
        // gives an empty label; otherwise the label looks like "14:05更新".
        String time = weather == null || weather.getUpdateTime() <= 0 ? ""
                : DateFormatFactory.getTimeFormat("HH:mm").format(new Date(weather.getUpdateTime())) + "更新";
        views.setTextViewText(ResourceIds.Id.widget_update_time, time);
        return views;
    }

    private static PendingIntent createClickIntent(Context context, City2 city) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setPackage(CommonUtils.getPackageName(context));
        // An empty city id stands for "no city".
        intent.putExtra("city", city == null ? "" : city.getCityId());
        intent.putExtra("action", "action_widget");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With fixed request code 300 and FLAG_UPDATE_CURRENT, every widget click shares one
        // PendingIntent, and the latest build overwrites its extras. FLAG_IMMUTABLE stops the
        // launcher from changing the intent.
        return PendingIntent.getActivity(context, 300, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
