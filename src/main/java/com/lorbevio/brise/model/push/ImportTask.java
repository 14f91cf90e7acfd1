/*
 * Runnable that sends the import-tag request at one index. After a 2 s pause it requires a stored
 * registration ID and reads the pushtoday and pushtomorrow flags, both defaulting to true. It then
 * builds the request list with the default city ID and enqueues only the call at index, with an
 * ImportCallback that moves the chain on to the next index.
 */
package com.lorbevio.brise.model.push;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.models.WeatherApiRequests;
import com.elvedex.oppoimpl.OppoPushManager;

import java.util.List;

import retrofit2.Call;

class ImportTask implements Runnable {

    final OppoPushModel model;
    final int index;

    ImportTask(OppoPushModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            // This runs on the shared executor, so the pause holds up that worker thread, not the
            // caller of scheduleImports.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        OppoPushModel.logger.info("importTag ");
        String registerId = Prefs.getString(AppConstants.OPPO_PUSH_REG_ID_KEY, null);
        if (registerId != null) {
            boolean pushToday = Prefs.getBoolean("pushtoday", true);
            boolean pushTomorrow = Prefs.getBoolean("pushtomorrow", true);
            String defaultCityId = WidgetHelper.getDefaultCity() != null ? WidgetHelper.getDefaultCity().getCityId() : null;
            List<Call<PushResponse<String>>> calls = WeatherApiRequests.createImportTagCalls(OppoPushManager.getInstance().getAppKey(), registerId, pushToday, pushTomorrow, defaultCityId);
            if (calls != null && calls.size() != 0 && index < calls.size()) {
                calls.get(index).enqueue(new ImportCallback(this));
            }
        }
    }
}
