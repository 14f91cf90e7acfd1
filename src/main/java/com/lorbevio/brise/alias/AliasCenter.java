/*
 * Eagerly built singleton whose one method only writes a log line.
 */
package com.lorbevio.brise.alias;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Launcher alias state, applied on each splash start (ActivityLifecycleHandler). The manifest
 * declares no activity-alias, so there is no alias to switch and this only logs.
 */
public class AliasCenter {
    static Logger log = LoggerFactory.getLogger("AliasCenter");
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AliasCenter instance = new AliasCenter();

    public static AliasCenter getInstance() {
        return instance;
    }

    public void applyUninstallState() {
        log.info("applyUninstallState: no alias declared");
    }
}
