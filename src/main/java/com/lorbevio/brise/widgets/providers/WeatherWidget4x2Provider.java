/*
 * Reacts to the system's update broadcast for this widget by redrawing all widgets and then
 * queueing a refresh job.
 */
package com.lorbevio.brise.widgets.providers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.services.AppWidgetUpdateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The 4x2 weather widget (the one the app offers to pin). On each update it is drawn at once from
 * the cache, then a refresh job loads fresh weather and draws it again.
 */
public class WeatherWidget4x2Provider extends AppWidgetProvider {

    static Logger logger = LoggerFactory.getLogger("WeatherWidget4x2Provider");

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // appWidgetIds is only logged; the helper redraws every placed widget of every provider,
        // not just these ids.
        logger.info("onUpdate x{}", appWidgetIds == null ? 0 : appWidgetIds.length);
        // Redrawing from the cache first shows content at once; the job enqueued next fetches
        // fresh weather and redraws.
        WidgetHelper.refreshAllWidgets(context);
        AppWidgetUpdateService.enqueueUpdate(context);
    }
}
