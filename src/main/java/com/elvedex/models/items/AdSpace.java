/*
 * Gson-bound container that maps each ad area key in the config JSON to an AdPlan. Each slot is
 * null when its key is missing from the JSON, and setters replace a slot without any checks. Only
 * the @SerializedName values decide the JSON keys, so changing an annotation changes what is read.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

public class AdSpace {
    /**
     * screenPop is the slot ConfigLoader requires: a config without it is never passed to
     * ConfigCenterModel.
     */
    @SerializedName("screenPop")
    private AdPlan screenPop;

    @SerializedName("uninstallApp")
    private AdPlan uninstallApp;

    @SerializedName("launcherApp")
    private AdPlan launcherApp;

    /**
     * Only some keys here match AdPositionKeys constants: homePop does, but homeTopBig differs
     * from homeTopBigFlow.
     */
    @SerializedName("homePop")
    private AdPlan homePop;

    @SerializedName("exitApp")
    private AdPlan exitApp;

    @SerializedName("homeIcon")
    private AdPlan homeIcon;

    @SerializedName("homeTopBig")
    private AdPlan homeTopBig;

    @SerializedName("allMidLeft")
    private AdPlan allMidLeft;

    @SerializedName("allBotBig")
    private AdPlan allBotBig;

    /**
     * Like every slot, homeMidThree stays null unless the JSON supplies it.
     */
    @SerializedName("homeMidThree")
    private AdPlan homeMidThree;


    public AdPlan getAllBotBig() {
        return allBotBig;
    }

    public AdPlan getAllMidLeft() {
        return allMidLeft;
    }

    public AdPlan getExitApp() {
        return exitApp;
    }

    public AdPlan getHomeIcon() {
        return homeIcon;
    }

    public AdPlan getHomeMidThree() {
        return homeMidThree;
    }

    public AdPlan getHomePop() {
        return homePop;
    }

    public AdPlan getHomeTopBig() {
        return homeTopBig;
    }

    public AdPlan getLauncherApp() {
        return launcherApp;
    }

    public AdPlan getScreenPop() {
        return screenPop;
    }

    public AdPlan getUninstallApp() {
        return uninstallApp;
    }

    public void setAllBotBig(AdPlan allBotBig) {
        this.allBotBig = allBotBig;
    }

    public void setAllMidLeft(AdPlan allMidLeft) {
        this.allMidLeft = allMidLeft;
    }

    public void setExitApp(AdPlan exitApp) {
        this.exitApp = exitApp;
    }

    public void setHomeIcon(AdPlan homeIcon) {
        this.homeIcon = homeIcon;
    }

    public void setHomeMidThree(AdPlan homeMidThree) {
        this.homeMidThree = homeMidThree;
    }

    public void setHomePop(AdPlan homePop) {
        this.homePop = homePop;
    }

    public void setHomeTopBig(AdPlan homeTopBig) {
        this.homeTopBig = homeTopBig;
    }

    public void setLauncherApp(AdPlan launcherApp) {
        this.launcherApp = launcherApp;
    }

    public void setScreenPop(AdPlan screenPop) {
        this.screenPop = screenPop;
    }

    public void setUninstallApp(AdPlan uninstallApp) {
        this.uninstallApp = uninstallApp;
    }
}
