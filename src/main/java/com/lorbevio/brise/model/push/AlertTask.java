/*
 * Runnable that sends the alert-tag request at one index. After a 2 s pause it reads the stored
 * registration ID. If one is present, it builds the request list from the app key, that ID and the
 * default and located city IDs, then enqueues only the call at index, with an AlertCallback that
 * moves the chain on to index + 1.
 */
package com.lorbevio.brise.model.push;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.city.City2;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.models.WeatherApiRequests;
import com.elvedex.oppoimpl.OppoPushManager;

import java.util.List;

import retrofit2.Call;
import com.elvedex.caiyundata.responses.push.PushResponse;

class AlertTask implements Runnable {
    final OppoPushModel model;
    final int index;

    AlertTask(OppoPushModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        OppoPushModel.logger.info("altTag ");
        String registerId = Prefs.getString(AppConstants.OPPO_PUSH_REG_ID_KEY, null);
        // With no stored registration ID nothing is sent, and the chain ends silently.
        if (registerId != null) {
            String defaultCityId = WidgetHelper.getDefaultCity() != null ? WidgetHelper.getDefaultCity().getCityId() : null;
            City2 locatedCity = WidgetHelper.getLocatedCity();
            String locatedCityId = locatedCity != null ? locatedCity.getCityId() : null;
            List<Call<PushResponse<String>>> calls = WeatherApiRequests.createAlertTagCalls(OppoPushManager.getInstance().getAppKey(), registerId, defaultCityId, locatedCityId);
            // An index past the end stops the chain; for example, with two calls, index 2 sends
            // nothing.
            if (calls != null && calls.size() != 0 && index < calls.size()) {
                calls.get(index).enqueue(new AlertCallback(this));
            }
        }
    }
}
