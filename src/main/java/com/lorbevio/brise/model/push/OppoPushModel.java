/*
 * Starts the alert and import request chains at index 0. Each step runs as a new task on the
 * AppContext executor, and the callbacks come back through scheduleAlerts or scheduleImports with
 * the next index.
 */
package com.lorbevio.brise.model.push;

import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OppoPushModel extends BaseRepository {

    static Logger logger = LoggerFactory.getLogger("OppoModel");



     final void scheduleAlerts(final int index) {
        AppContext.getInstance().executor.execute(new AlertTask(this,index));
    }

     final void scheduleImports(final int index) {
        AppContext.getInstance().executor.execute(new ImportTask(this,index));
    }

    public void startAlerts() {
        scheduleAlerts(0);
    }

    public void startImports() {
        scheduleImports(0);
    }
}
