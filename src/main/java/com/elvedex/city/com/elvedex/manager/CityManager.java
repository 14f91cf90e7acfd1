/*
 * One process-wide instance holds a single read-only database handle, created lazily by
 * getInstance and dropped by release. Each public lookup builds a parameterised query and passes
 * it to one of two helpers: strings returns the first column of every row, and rows maps all eight
 * COLUMNS into a CityInfo. Both close their cursor before returning. Results are CityInfo objects,
 * or City via toCity, and a lookup with no match gives null or an empty list.
 */
package com.elvedex.city.com.elvedex.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.city.CityInfo;
import com.elvedex.common.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Looks cities up in the app's city database, the SQLite file {@value #DB_NAME} in the app's
 * databases folder (copied there from the assets at first start). getInstance() returns null
 * while that file is absent.
 * <p>
 * Schema, one row per district:
 * <pre>
 * CREATE TABLE city (
 *   city_id     TEXT,  -- the app's city id
 *   ad_code     TEXT,  -- the administrative (AMap adcode) code of the district
 *   province    TEXT,  -- e.g. 广东省
 *   city        TEXT,  -- e.g. 深圳市
 *   district    TEXT,  -- e.g. 南山区
 *   api_city_id TEXT,  -- the weather backend's city id
 *   lng         TEXT,  -- district centre longitude
 *   lat         TEXT   -- district centre latitude
 * );
 * </pre>
 */
public class CityManager {

    /**
     * getInstance looks for exactly this file name in the databases folder.
     */
    public static final String DB_NAME = "city_220212.db";
    /**
     * This order matches the CityInfo constructor arguments, which rows() reads at cursor indexes
     * 0 to 7.
     */
    private static final String COLUMNS = "city_id, ad_code, province, city, district, api_city_id, lng, lat";
    /**
     * Concatenated into the search SQL as text, not bound as an argument.
     */
    private static final int SEARCH_LIMIT = 50;

    private static final Logger logger = LoggerFactory.getLogger("CityManager");
    private static CityManager instance;

    private final SQLiteDatabase db;

    private CityManager(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * A failed open is logged but not cached, so the next call tries again; a missing file
     * likewise returns null without caching.
     */
    public static synchronized CityManager getInstance() {
        if (instance == null) {
            File file = AppContext.get().getDatabasePath(DB_NAME);
            if (!file.exists()) {
                return null;
            }
            try {
                instance = new CityManager(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
            } catch (Exception e) {
                logger.error("open city db failed", e);
                return null;
            }
        }
        return instance;
    }

    /** Closes the database; the next getInstance() opens it again. */
    public synchronized void release() {
        // The handle is final, so this instance cannot be reopened; a caller must fetch a new one
        // from getInstance.
        db.close();
        // Clears the singleton only when it is this object, so releasing a stale instance leaves a
        // newer one in place.
        if (instance == this) {
            instance = null;
        }
    }

    public List<String> getProvinces() {
        return strings("SELECT DISTINCT province FROM city ORDER BY rowid", new String[0]);
    }

    /** Each province with the cities in it, in table order. */
    public Map<String, List<String>> getProvinceCityMap() {
        // LinkedHashMap keeps the province order from getProvinces. Each province costs one extra
        // query.
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String province : getProvinces()) {
            map.put(province, getCityNames(province));
        }
        return map;
    }

    public List<String> getCityNames(String province) {
        return strings("SELECT DISTINCT city FROM city WHERE province = ? ORDER BY rowid", new String[]{province});
    }

    public List<CityInfo> getAreas(String province, String city) {
        return rows("SELECT " + COLUMNS + " FROM city WHERE province = ? AND city = ? ORDER BY rowid",
                new String[]{province, city});
    }

    /** The city id of the district (else city) of that name; null when there is none. */
    public String getCityCode(String name) {
        // ORDER BY district = ? DESC puts a district match (1) before a city-only match (0).
        // Example: when a name equals one row's city and another row's district, the district
        // row's id is returned.
        List<String> ids = strings("SELECT city_id FROM city WHERE district = ? OR city = ? ORDER BY district = ? DESC LIMIT 1",
                new String[]{name, name, name});
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** The district name of an adcode, else of a city id; null when neither is known. */
    public String getCityName(String areaCode, String cityCode) {
        // The adcode lookup wins; the city id is queried only when no row has that adcode.
        List<String> names = strings("SELECT district FROM city WHERE ad_code = ? LIMIT 1", new String[]{String.valueOf(areaCode)});
        if (names.isEmpty()) {
            names = strings("SELECT district FROM city WHERE city_id = ? LIMIT 1", new String[]{String.valueOf(cityCode)});
        }
        return names.isEmpty() ? null : names.get(0);
    }

    /** Districts whose district, city or province name contains the text. */
    public List<CityInfo> search(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        // Wrapping the text in % on both sides makes "南山" match "南山区". At most 50 rows come back.
        String like = "%" + text + "%";
        return rows("SELECT " + COLUMNS + " FROM city WHERE district LIKE ? OR city LIKE ? OR province LIKE ? ORDER BY rowid LIMIT " + SEARCH_LIMIT,
                new String[]{like, like, like});
    }

    public City findByCityId(String cityId) {
        List<CityInfo> found = rows("SELECT " + COLUMNS + " FROM city WHERE city_id = ? LIMIT 1", new String[]{cityId});
        return found.isEmpty() ? null : found.get(0).toCity();
    }

    /**
     * The row of a list city: by its district (else its name), narrowed by its city when that is
     * known; null when there is no match.
     */
    public City findByCity(City2 city2) {
        if (city2 == null) {
            return null;
        }
        // Same fallback as City2.fromCity: when there is no district, the entry's name is used as
        // the district.
        String district = !TextUtils.isEmpty(city2.getDistrict()) ? city2.getDistrict() : city2.getName();
        if (TextUtils.isEmpty(district)) {
            return null;
        }
        List<CityInfo> found;
        // Narrowing by city tells apart districts that share a name in different cities.
        if (!TextUtils.isEmpty(city2.getCityName())) {
            found = rows("SELECT " + COLUMNS + " FROM city WHERE district = ? AND city = ? LIMIT 1",
                    new String[]{district, city2.getCityName()});
        } else {
            found = rows("SELECT " + COLUMNS + " FROM city WHERE district = ? LIMIT 1", new String[]{district});
        }
        return found.isEmpty() ? null : found.get(0).toCity();
    }

    /** The district nearest to a position (by longitude and latitude); null when there is none. */
    public CityInfo nearest(double longitude, double latitude) {
        String lng = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        // Orders rows by the squared difference in plain degrees. Example: from (113.9, 22.5), a
        // row at (114.0, 22.6) scores 0.01 + 0.01 = 0.02. The arguments are bound as text and
        // become numbers in the subtraction.
        List<CityInfo> found = rows("SELECT " + COLUMNS + " FROM city ORDER BY (CAST(lng AS REAL) - ?) * (CAST(lng AS REAL) - ?)"
                + " + (CAST(lat AS REAL) - ?) * (CAST(lat AS REAL) - ?) LIMIT 1", new String[]{lng, lng, lat, lat});
        return found.isEmpty() ? null : found.get(0);
    }

    private List<String> strings(String sql, String[] args) {
        List<String> list = new ArrayList<>();
        // The finally block closes the cursor even when reading a row throws.
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<CityInfo> rows(String sql, String[] args) {
        List<CityInfo> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                // Column indexes follow COLUMNS, and getString gives null for NULL cells.
                list.add(new CityInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
