/*
 * initDatabase is the single entry point. It skips all work when isDatabaseInitialized already
 * holds. Otherwise it removes any old file, copies the asset (or, when no such asset exists,
 * builds the database from SQL text through runSql), and only then sets the Prefs flag. Any
 * failure deletes the file and leaves the flag unset, so the next call starts over.
 * Synchronization on the single instance keeps two callers from writing the same file at once.
 */
package com.elvedex.common;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.elvedex.common.base.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Puts the app's asset databases into its databases folder, once: the asset file of the same
 * name is copied; where the assets hold the database as SQL text instead (the name with ".sql"
 * for ".db"), the statements, one per line, are run into a new database. The boolean Prefs key
 * given with the name is set when that finished, and a database counts as initialised when its
 * file exists and that key is set.
 */
public class AssetsDatabaseManager {

    private static final Logger logger = LoggerFactory.getLogger("AssetsDatabaseManager");
    private static final AssetsDatabaseManager INSTANCE = new AssetsDatabaseManager();

    public static AssetsDatabaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isDatabaseInitialized(String dbName, String prefKey) {
        return DbHelper.getInstance().hasDbFile(dbName) && DbHelper.getInstance().hasDbSp(dbName, prefKey);
    }

    public synchronized boolean initDatabase(String dbName, String prefKey) {
        if (isDatabaseInitialized(dbName, prefKey)) {
            return true;
        }
        File file = AppContext.get().getDatabasePath(dbName);
        // Creates the databases folder in case it does not exist yet.
        file.getParentFile().mkdirs();
        // Removes any file left by an earlier failed or unflagged run, so the copy never writes
        // over old data.
        file.delete();
        AssetManager assets = AppContext.get().getAssets();
        try {
            try (InputStream in = assets.open(dbName); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } catch (FileNotFoundException e) {
                // Example: "a.db" becomes "a.sql"; a name not ending in ".db" simply gets ".sql"
                // appended.
                runSql(assets, dbName.replaceAll("\\.db$", "") + ".sql", file);
            }
            // Set last, so a crash mid-copy leaves the file without its flag and
            // isDatabaseInitialized stays false.
            Prefs.putBoolean(prefKey, true);
            logger.info("database {} ready", dbName);
            return true;
        } catch (Exception e) {
            logger.error("database {} failed", dbName, e);
            // Also drops a partly copied or partly built file.
            file.delete();
            return false;
        }
    }

    private static void runSql(AssetManager assets, String sqlName, File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = assets.open(sqlName)) {
            copy(in, bytes);
        }
        // All lines run in one transaction: if any statement throws, endTransaction runs without
        // setTransactionSuccessful and rolls them all back.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.beginTransaction();
            for (String line : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                String sql = line.trim();
                // Each non-blank line must be one whole statement, and lines starting with "--"
                // are skipped. A statement split over several lines would fail.
                if (!sql.isEmpty() && !sql.startsWith("--")) {
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
