/*
 * AssetsDatabaseManager.isDatabaseInitialized asks both questions and needs both answers to be
 * true.
 */
package com.elvedex.common;

import com.elvedex.common.base.AppContext;

/**
 * Facts about the app's asset databases: whether the file has been copied into the databases
 * folder, and whether its "copied" flag (a boolean Prefs key, set when the copy finished) is set.
 */
public class DbHelper {

    private static final DbHelper INSTANCE = new DbHelper();

    public static DbHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasDbFile(String dbName) {
        return AppContext.get().getDatabasePath(dbName).exists();
    }

    public boolean hasDbSp(String dbName, String spKey) {
        // The flag is looked up by key alone and dbName plays no part, so two databases sharing a
        // key share one flag.
        return Prefs.getBoolean(spKey, false);
    }
}
