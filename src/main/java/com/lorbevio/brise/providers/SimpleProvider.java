/*
 * Serves the cached city to other readers as a one-row cursor, and accepts a city pushed through
 * update. query refills cityMap from GlobalUtils.getCityCache, then returns the single shared
 * cityCursor. That cursor builds its columns from the map's keys and reads its values back from
 * the map. Delete, insert and getType do nothing.
 */
package com.lorbevio.brise.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.caiyundata.GlobalUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @功能: 保持简洁的contentProvider
 **/
public class SimpleProvider extends ContentProvider {

    Logger log = LoggerFactory.getLogger("SimpleProvider");

    /**
     * Column name to value; initContent only ever writes the "city" key, so the map holds at most
     * one entry.
     */
    final Map<String,String> cityMap = new HashMap<>();

    /**
     * One instance serves every query. Each map key is a column and the map forms one row, because
     * getCount equals the map size.
     */
    Cursor cityCursor = new AbstractCursor() {

        private String[] columnNames;

        @Override
        public String[] getColumnNames() {
            // Column names are computed on the first call and kept for this cursor's lifetime. For
            // example, after initContent the map is {"city": X}, so the columns become ["city"].
            if(columnNames==null){
                if(cityMap.isEmpty()){
                    columnNames = new String[0];
                } else {
                    columnNames = cityMap.keySet().toArray(new String[0]);
                }
            }
            return columnNames;
        }

        @Override
        public int getCount() {
            // With only the "city" key this is 1, which gives readCity exactly one row to visit.
            return cityMap.isEmpty()?0:cityMap.size();
        }

        @Override
        public double getDouble(int columnIndex) {
            return 0;
        }

        @Override
        public float getFloat(int columnIndex) {
            return 0;
        }

        @Override
        public int getInt(int columnIndex) {
            return 0;
        }

        @Override
        public long getLong(int columnIndex) {
            return 0;
        }

        @Override
        public short getShort(int columnIndex) {
            return 0;
        }

        @Override
        public String getString(int columnIndex) {
            // Maps a column index back to its key through the cached columnNames. With columns
            // ["city"], index 0 returns the current cached city.
            String colName = columnNames[columnIndex];
            return cityMap.get(colName);
        }

        @Override
        public boolean isNull(int columnIndex) {
            return false;
        }
    };

    /**
     * Runs on every query, so each read sees the city cache as it is at that moment.
     */
    private void initContent(){
        String city = GlobalUtils.getCityCache();
        cityMap.put("city",city);
        log.info("initContent,putCity:{}",city);
    }


    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        log.info("simpleProvider is onCreate");
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        log.info("simpleProvider is query");
        initContent();
        return cityCursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        log.info("SimpleProvider onUpdate");
        // Only a non-empty ContentValues that holds "city" is accepted. Anything else is logged
        // and ignored.
        if(values==null||values.size()==0||!values.containsKey("city")){
            log.info("SimpleProvider upUpdate contentValue is null");
            return 0;
        }
        // Returns 0 even after restoring, so callers cannot tell a stored update from an ignored
        // one.
        GlobalUtils.restoreCities((String)values.get("city"));
        return 0;
    }
}
