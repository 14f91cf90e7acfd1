/*
 * A lazily created singleton that holds one MockData; the constructor loads it from the MOCK entry
 * in Prefs, and save writes it back there as JSON.
 */
package com.elvedex.common.mock;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;

/**
 * 用于管理{@link MockData}
 */

public class MockManager {

    private static MockManager instance;

    public static MockManager getInstance() {
        if (instance == null) {
            synchronized (MockManager.class) {
                if (instance == null) {
                    instance = new MockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null means there is no mock data; load fills it only in debug mode, while save sets it in
     * any mode.
     */
    MockData data = null;

    private MockManager(){
        load();
    }

    public void clear() {
        data = null;
        // Removing the key, not just clearing the field, keeps a later load from restoring the old
        // data.
        Prefs.remove("MOCK");
    }

    public MockData getData(){
        return data;
    }

    public boolean hasData() {

        return data !=null;
    }

    public void load() {
        if (!CommonUtils.isDebugMode()) {
            return;
        }
        String json = Prefs.getString("MOCK", null);
        if (!TextUtils.isEmpty(json)) {
            data = new Gson().fromJson(json, MockData.class);
        }
    }

    /**
     * Saves even outside debug mode, but load only reads the entry back in debug mode.
     */
    public void save(MockData data) {
        this.data = data;
        String json = new Gson().toJson(data);
        Prefs.putString("MOCK",json);
    }
}
