/*
 * Loads almanac entries from a bundled asset into a map once, when the holder-backed singleton is
 * first created, and serves lookups by a four-digit key. The JSON is probed for keys "0000"
 * through "1159": the first two digits run 0 to 11 and the last two 0 to 59, giving at most 720
 * entries. Absent keys are skipped.
 */
package com.elvedex;

import android.text.TextUtils;

import com.elvedex.common.base.AppContext;
import com.elvedex.entity.AlmanacEntry;
import com.elvedex.utils.FileUtils;
import com.elvedex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rawres.RawResources;

/**
 * 黄历数据
 */
public class AlmanacIndex {
    /**
     * Filled only by loadEntries; its keys are the four-digit strings built there.
     */
    Map<String, AlmanacEntry> entries = new HashMap<>();

    public static AlmanacIndex getInstance() {
        return InstanceHolder.instance;
    }

    public void loadEntries() {
        try {
            String txt = FileUtils.readFile(AppContext.getContext(), RawResources.AssetType.huangli);
            // An empty or missing asset leaves the map empty, so isLoaded returns false.
            if (TextUtils.isEmpty(txt)) {
                return;
            }
            JSONObject root = new JSONObject(txt.trim());
            for (int h = 0; h < 12; h++) {
                for (int m = 0; m < 60; m++) {
                    String key = String.format("%02d%02d", h, m);
                    JSONObject entryObject = JsonUtils.getJsonObject(root, key);
                    if (entryObject == null) {
                        continue;
                    }
                    String yi = JsonUtils.getString(entryObject, "Y");
                    String ji = JsonUtils.getString(entryObject, "J");
                    // The entry is keyed like the JSON, e.g. h=3, m=5 gives "0305".
                    AlmanacEntry entry = new AlmanacEntry(key, yi, ji);
                    entries.put(entry.getKey(), entry);
                }
            }
        } catch (Exception e) {
            // A parse failure is printed and swallowed; entries put before the failure stay in the
            // map.
            e.printStackTrace();
        }

    }

    public AlmanacEntry getEntry(String prefix) {
        if (entries == null) {
            return null;
        }
        // Returns null for any key that was not loaded.
        return entries.get(prefix);
    }

    public boolean isLoaded() {
        return entries != null && entries.size() > 0;
    }


    private AlmanacIndex() {
        loadEntries();
    }


    // 单例实现
    static class InstanceHolder {
        /**
         * Built on first use of getInstance through class initialization, which runs the
         * constructor and so reads the file exactly once.
         */
        private static AlmanacIndex instance = new AlmanacIndex();
    }

}
