/*
 * Singleton holding the remote config in a volatile field, kept in Prefs as JSON; getConfig
 * restores the kept copy lazily on first use after a restart. Every question goes through
 * getConfig, then picks the value for this phone's brand via rom(), which maps Build.MANUFACTURER
 * onto five brand groups. A missing config or missing value gives false or 0.
 */
package com.elvedex.models;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elvedex.common.Prefs;
import com.elvedex.models.items.AdGate;
import com.elvedex.models.items.CenterConfig;
import com.elvedex.models.items.OffNoobVersion;

import java.util.Locale;

/**
 * Holds the remote center config (set by ConfigLoader) and answers the questions the app asks of
 * it. Without a loaded config every switch is off. The config is kept in Prefs for the next start.
 */
public class ConfigCenterModel {
    private static final ConfigCenterModel INSTANCE = new ConfigCenterModel();
    private static final String CONFIG_KEY = "center_config";
    private volatile CenterConfig config;

    public static ConfigCenterModel getInstance() {
        return INSTANCE;
    }

    /** The last loaded config; after a restart, the one kept from the last load until a new one arrives. */
    public CenterConfig getConfig() {
        // Restores the kept JSON only while nothing is loaded; once a config is in the field,
        // Prefs is not read again until the process restarts.
        if (config == null) {
            String kept = Prefs.getString(CONFIG_KEY, null);
            if (kept != null) {
                config = new Gson().fromJson(kept, CenterConfig.class);
            }
        }
        return config;
    }

    public void setConfig(CenterConfig config) {
        this.config = config;
        // Persisting right after the field is set keeps the next start's copy in step with the one
        // in memory.
        Prefs.putString(CONFIG_KEY, new Gson().toJson(config));
    }

    /**
     * The global switch of this phone's brand (global_hw/op/vv/mi/other_open).
     */
    public boolean isFeatureEnabled() {
        CenterConfig c = getConfig();
        if (c == null) {
            return false;
        }
        // rom() returns one of five fixed strings, so the default branch serves exactly "other".
        switch (rom()) {
            case "huawei":
                return c.isGlobalHwOpen();
            case "oppo":
                return c.isGlobalOpOpen();
            case "vivo":
                return c.isGlobalVvOpen();
            case "xiaomi":
                return c.isGlobalMiOpen();
            default:
                return c.isGlobalOtherOpen();
        }
    }

    /**
     * True when the ad position may show: the global switch is on and the position has an id.
     */
    public boolean isAdEnabled(String key) {
        // Example: the global switch is on but the key has no position id, which gives false; a
        // null key also gives false through getPositionId.
        return isFeatureEnabled() && !TextUtils.isEmpty(getPositionId(key));
    }

    /**
     * The ad position id of a position key.
     */
    public String getPositionId(String key) {
        return key == null ? null : new AdGate().getPositionId(key);
    }

    /**
     * True when this phone's system version reaches the off_noob_version threshold of its brand.
     */
    public boolean isNoobUpdateOff() {
        CenterConfig c = getConfig();
        OffNoobVersion v = c == null ? null : c.getOffNoobVersion();
        if (v == null) {
            return false;
        }
        // Integer, so a brand with no threshold in the config yields null and the method answers
        // false.
        Integer min;
        switch (rom()) {
            case "huawei":
                min = v.getEmui();
                break;
            case "oppo":
                min = v.getOppo();
                break;
            case "vivo":
                min = v.getVivo();
                break;
            case "xiaomi":
                min = v.getMiui();
                break;
            default:
                min = v.getOther();
        }
        // Compares the Android API level with the threshold: threshold 29 with SDK_INT 30 gives
        // true, with SDK_INT 28 false.
        return min != null && Build.VERSION.SDK_INT >= min;
    }

    /**
     * Hours after install before the first pop (hour_start_pop_noob).
     */
    public int getRefreshHours() {
        CenterConfig c = getConfig();
        return c == null ? 0 : c.getHourStartPopNoob();
    }

    /**
     * Minutes since the last pop and the last launch (min_after_pop_launchapp).
     */
    public int getIntervalMinutes() {
        CenterConfig c = getConfig();
        return c == null ? 0 : c.getMinAfterPopLaunchapp();
    }

    /**
     * Pops per day (times_pop_oneday).
     */
    public int getMaxRetries() {
        CenterConfig c = getConfig();
        return c == null ? 0 : c.getTimesPopOneday();
    }

    private static String rom() {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (m.contains("huawei") || m.contains("honor")) {
            return "huawei";
        }
        // The order of checks decides the group: "honor" maps to huawei, "realme" and "oneplus" to
        // oppo, "redmi" to xiaomi; a null MANUFACTURER becomes "" and lands in "other".
        if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) {
            return "oppo";
        }
        if (m.contains("vivo")) {
            return "vivo";
        }
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return "xiaomi";
        }
        return "other";
    }
}
