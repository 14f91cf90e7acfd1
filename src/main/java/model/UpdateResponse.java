/*
 * Holds the update.json answer: version, download URL, switches, update text, market brands and
 * targeting rules, all read through getters, with the nested UpdateRule list narrowing who gets
 * the update. The class has no setters and no constructor logic, so its values come only from
 * whatever fills the fields.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The update.json answer of UpdateApi (exact, exwhite and exwhiteself). It travels in the update
 * dialogs' argument bundles, so it and its rules are Serializable.
 */
public class UpdateResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps a bundle written by one build readable by another, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** Server version code as a decimal string, e.g. "106". */
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    /** "1" turns the update on for everyone. */
    private String updateSwitch;
    private boolean forceUpdate;
    /** Lines of the update text; a literal "/n" inside a line is a line break. */
    private String[] messages;
    /** Phone brands (as Build.BRAND) that are sent to their app store instead of downloading. */
    private List<String> marketBrands = new ArrayList<>();
    /**
     * Unlike marketBrands, rules has no initial value and stays null unless filled, so callers
     * must check it.
     */
    private List<UpdateRule> rules;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateSwitch() {
        return updateSwitch;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Returns the array itself, so a caller that changes its elements changes this response.
     */
    public String[] getMessages() {
        return messages;
    }

    public List<String> getMarketBrands() {
        return marketBrands;
    }

    public List<UpdateRule> getRules() {
        return rules;
    }

    /**
     * One targeting rule: name is "code", "channel", "imei" or "romcode"; values are compared as
     * exact strings.
     */
    public static class UpdateRule implements Serializable {

        /**
         * UpdateRule needs its own serialVersionUID because it is serialized inside the rules
         * list.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private boolean enabled;
        private List<String> values;

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<String> getValues() {
            return values;
        }
    }
}
