package com.lorbevio.brise.model.push;

import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OppoPushModel extends BaseRepository {

    static Logger logger = LoggerFactory.getLogger("OppoModel");



     final void scheduleAlerts(final int i) {
        AppContext.getInstance().executor.execute(new AlertTask(this,i));
    }

     final void scheduleImports(final int i) {
        AppContext.getInstance().executor.execute(new ImportTask(this,i));
    }

    public void startAlerts() {
        scheduleAlerts(0);
    }

    public void startImports() {
        scheduleImports(0);
    }
}
