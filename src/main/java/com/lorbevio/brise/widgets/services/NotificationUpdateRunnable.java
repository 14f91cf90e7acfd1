/*
 * Runs on the main thread after NotificationWeatherCallback posts it. It shows the notification
 * for the loaded weather, then updates the widgets for the callback's city, using the callback's
 * service as the context.
 */
package com.lorbevio.brise.widgets.services;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;

class NotificationUpdateRunnable implements Runnable{
    final NotificationWeatherCallback callback;
    final WeatherResponse response;

    NotificationUpdateRunnable(NotificationWeatherCallback callback, WeatherResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        NotificationService.LOGGER.info("updateNotification");
        WeatherNotificationUtil.showWeatherNotification(callback.service, response);
        // WidgetHelper.updateWidgets is called here, not the updateAllWidgets used by the two
        // widget services.
        WidgetHelper.updateWidgets(callback.service,callback.city,response);
    }
}
