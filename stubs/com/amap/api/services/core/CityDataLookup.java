package com.amap.api.services.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Part of the AMap stand-ins (no AMap class): resolves a position to the nearest district of the app's
 * own city database (city_220212.db, see the app's CityManager), as AMap's reverse geocoding would.
 */
public final class CityDataLookup {

    private CityDataLookup() {
    }

    /** {ad_code, province, city, district} of the nearest row, or null without the database. */
    public static String[] nearest(Context context, double longitude, double latitude) {
        File file = context.getDatabasePath("city_220212.db");
        if (!file.exists()) {
            return null;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor c = db.rawQuery("SELECT ad_code, province, city, district FROM city"
                            + " ORDER BY (CAST(lng AS REAL) - ?) * (CAST(lng AS REAL) - ?) + (CAST(lat AS REAL) - ?) * (CAST(lat AS REAL) - ?) LIMIT 1",
                    new String[]{String.valueOf(longitude), String.valueOf(longitude), String.valueOf(latitude), String.valueOf(latitude)});
            try {
                return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)} : null;
            } finally {
                c.close();
            }
        } finally {
            db.close();
        }
    }
}
