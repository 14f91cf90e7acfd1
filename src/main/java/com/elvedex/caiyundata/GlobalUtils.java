/*
 * Static helpers for the shared city list: clearing it, restoring it from a JSON backup, reading
 * its stored JSON, and pushing that JSON to another installed app through its content provider.
 * GlobalCache.saveCities calls updateMainAppCity after each write, so the value sent is the one
 * just stored.
 */
package com.elvedex.caiyundata;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GlobalUtils {

    static Logger logger = LoggerFactory.getLogger("GlobalUtils");

    /**
     * 清空城市列表
     */
    public static void clearCities() {
        // This clears memory only. Prefs keep the old list until saveCities runs.
        GlobalCache.getInstance().cities.clear();
    }

    /**
     * 恢复备份的城市数据
     */
    public static void restoreCities(String backContent) {
        if (TextUtils.isEmpty(backContent)) {
            return;
        }
        Gson gson = new Gson();
        // A JSON "null" gives a null list, which setCities ignores, just as it ignores an empty
        // list.
        List<City2> cities = gson.fromJson(backContent, new TypeToken<List<City2>>() {
        }.getType());
        GlobalCache.getInstance().setCities(cities);
    }

    public static String getCityCache() {
        return Prefs.getString(GlobalCache.CITY_CACHE_KEY, "");
    }

    public static String getNullCity() {
        return null;
    }

    /**
     * 更新城市数据到主应用
     */
    public static void updateMainAppCity() {
        if (CommonUtils.shouldSkipMainAppUpdate()) {
            logger.info("noNeedUpdateMainAppCity");
            return;
        }
        if (!CommonUtils.isAppInstalled(AppContext.get(), "com.ting.weather.exact")) {
            logger.info("noNeedUpdateMainAppCity unInstall MainApp");
            return;
        }
        Uri contentUri = Uri.parse("content://com.tingcontent.main");
        ContentResolver cr = AppContext.get().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("city", getCityCache());
        // The count is the number of rows the provider reports as changed, and it is only logged.
        int count = cr.update(contentUri, values, null, null);
        logger.info("updateMainAppCity count ：{}", count);
    }
}
