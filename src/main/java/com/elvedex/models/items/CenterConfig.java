/*
 * Gson-bound root of the remote config that ConfigApi fetches and ConfigLoader hands to
 * ConfigCenterModel. It holds on/off flags, integer counters and hours, plus the nested
 * OffNoobVersion, AliasVersion and AdSpace objects. Nothing here interprets or validates the
 * values; getters and setters only read and write fields.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CenterConfig implements Serializable {
    
    //是否开启守护
    @SerializedName("daemon_open")
    private boolean daemonOpen = false;

    /**
     * The five global_*_open flags default to false. Gson runs the implicit no-arg constructor, so
     * a missing key keeps the flag false.
     */
    @SerializedName("global_hw_open")
    private boolean globalHwOpen = false;

    @SerializedName("global_op_open")
    private boolean globalOpOpen = false;

    @SerializedName("global_vv_open")
    private boolean globalVvOpen = false;

    @SerializedName("global_mi_open")
    private boolean globalMiOpen = false;

    @SerializedName("global_other_open")
    private boolean globalOtherOpen = false;

    /**
     * 触发弹窗间隔时间
     */
    @SerializedName("min_after_pop_launchapp")
    private int minAfterPopLaunchapp;

    /**
     * The nested objects offNoobVersion, aliasVersion and advSpace stay null when their keys are
     * absent. ConfigLoader checks only advSpace, so the other two can be null in a stored config.
     */
    @SerializedName("off_noob_version")
    private OffNoobVersion offNoobVersion;

    @SerializedName("aliasVersion")
    private AliasVersion aliasVersion;

    /**
     * The counters and hours are primitive ints: a missing key reads as 0, so it cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("times_enable_in")
    private int timesEnableIn;

    @SerializedName("times_enable_out")
    private int timesEnableOut;

    @SerializedName("hour_start_pop_noob")
    private int hourStartPopNoob;

    @SerializedName("times_pop_oneday")
    private int timesPopOneday;

    @SerializedName("advSpace")
    private AdSpace advSpace;

    public boolean isGlobalMiOpen() {
        return globalMiOpen;
    }

    public boolean isGlobalOpOpen() {
        return globalOpOpen;
    }

    public boolean isGlobalOtherOpen() {
        return globalOtherOpen;
    }

    public boolean isGlobalVvOpen() {
        return globalVvOpen;
    }

    /**
     * Setters store values as given with no range check; for example, setHourStartPopNoob(25)
     * keeps 25.
     */
    public void setAdvSpace(AdSpace advSpace) {
        this.advSpace = advSpace;
    }

    public void setAliasVersion(AliasVersion aliasVersion) {
        this.aliasVersion = aliasVersion;
    }

    public void setDaemonOpen(boolean daemonOpen) {
        this.daemonOpen = daemonOpen;
    }

    public void setGlobalHwOpen(boolean globalHwOpen) {
        this.globalHwOpen = globalHwOpen;
    }

    public void setGlobalMiOpen(boolean globalMiOpen) {
        this.globalMiOpen = globalMiOpen;
    }

    public void setGlobalOpOpen(boolean globalOpOpen) {
        this.globalOpOpen = globalOpOpen;
    }

    public void setGlobalOtherOpen(boolean globalOtherOpen) {
        this.globalOtherOpen = globalOtherOpen;
    }

    public void setGlobalVvOpen(boolean globalVvOpen) {
        this.globalVvOpen = globalVvOpen;
    }

    public void setHourStartPopNoob(int hourStartPopNoob) {
        this.hourStartPopNoob = hourStartPopNoob;
    }

    public void setMinAfterPopLaunchapp(int minAfterPopLaunchapp) {
        this.minAfterPopLaunchapp = minAfterPopLaunchapp;
    }

    public void setOffNoobVersion(OffNoobVersion offNoobVersion) {
        this.offNoobVersion = offNoobVersion;
    }

    public void setTimesEnableIn(int timesEnableIn) {
        this.timesEnableIn = timesEnableIn;
    }

    public void setTimesEnableOut(int timesEnableOut) {
        this.timesEnableOut = timesEnableOut;
    }

    public void setTimesPopOneday(int timesPopOneday) {
        this.timesPopOneday = timesPopOneday;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this config.
     */
    public AdSpace getAdvSpace() {
        return advSpace;
    }

    public AliasVersion getAliasVersion() {
        return aliasVersion;
    }

    public int getHourStartPopNoob() {
        return hourStartPopNoob;
    }

    public int getMinAfterPopLaunchapp() {
        return minAfterPopLaunchapp;
    }

    public OffNoobVersion getOffNoobVersion() {
        return offNoobVersion;
    }

    public int getTimesEnableIn() {
        return timesEnableIn;
    }

    public int getTimesEnableOut() {
        return timesEnableOut;
    }

    public int getTimesPopOneday() {
        return timesPopOneday;
    }

    public boolean isDaemonOpen() {
        return daemonOpen;
    }

    public boolean isGlobalHwOpen() {
        return globalHwOpen;
    }
}
