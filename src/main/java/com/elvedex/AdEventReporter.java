/*
 * Records ad lifecycle events by passing composed event names to PointTracker.track, and keeps a
 * small counter in Prefs under one shared key. Each tracking method builds
 * "<stage>_<key>_<suffix>", so reqQq("home") tracks "req_home_qq". incrementCounter and
 * hasExceededLimit share the counter: it reads as 0 when unset, stops growing at 3, and counts as
 * exceeded once it is above 2.
 */
package com.elvedex;

import com.lorbevio.point.PointTracker;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdEventReporter {
    static Logger logger = LoggerFactory.getLogger("AdUtils");

    /**
     * Delegates wholly to CommonUtils.isValid; no per-key rules live here.
     */
    public static boolean isAllowed(String adKey) {
        return CommonUtils.isValid(adKey);
    }

    @Deprecated
    public static boolean isLegacyEnabled() {
        // Calls clearCache and resetState on CommonUtils every time, then returns false regardless
        // of their outcome.
        CommonUtils.clearCache();
        CommonUtils.resetState();
        return false;
    }

    /**
     * Shared by hasExceededLimit and incrementCounter, which both read it with a default of 0.
     */
    private static final String videoRandarKey = "VIDEO_RANDAR";

    public static boolean hasExceededLimit() {
        int count = Prefs.getInt(videoRandarKey, 0);
        // Because incrementCounter stops writing at 3, this is true only once three increments
        // have been stored.
        return count > 2;
    }

    //*************************************   打点   *****************************************************
    //广告请求
    public static void reqBaidu(String subKey) {
        // The event name is plain concatenation, so a null subKey becomes the text "null" inside
        // the name.
        PointTracker.track("req_" + subKey + "_bd");

    }

    public static void reqHuawei(String subkey) {
        PointTracker.track("req_" + subkey + "_hw");

    }

    public static void reqQq(String subKey) {
        PointTracker.track("req_" + subKey + "_qq");
    }

    public static void reqToutiao(String subKey) {
        PointTracker.track("req_" + subKey + "_tt");
    }

    public static void reqKuaishou(String key) {
        PointTracker.track("req_" + key + "_ks");
    }

    //加载失败
    public static void errorBaidu(String subKey) {
        PointTracker.track("error_" + subKey + "_bd");
    }

    public static void errorHuawei(String subKey) {
        PointTracker.track("error_" + subKey + "_hw");
    }

    public static void errorQq(String subKey) {
        PointTracker.track("error_" + subKey + "_qq");
    }

    public static void errorToutiao(String subKey) {
        PointTracker.track("error_" + subKey + "_tt");
    }

    public static void errorKuaishou(String key) {
        PointTracker.track("error_" + key + "_ks");
    }

    //广告展示
    public static void showBaidu(String subKey) {
        PointTracker.track("show_" + subKey + "_bd");
    }

    public static void showHuawei(String subKey) {
        PointTracker.track("show_" + subKey + "_hw");
    }

    public static void showQq(String subKey) {
        PointTracker.track("show_" + subKey + "_qq");
    }

    public static void showToutiao(String subKey) {
        PointTracker.track("show_" + subKey + "_tt");
    }

    public static void showKuaishou(String key) {
        PointTracker.track("show_" + key + "_ks");
    }

    //广告点击
    public static void clickBaidu(String subKey) {
        PointTracker.track("click_" + subKey + "_bd");
    }

    public static void clickHuawei(String key) {

        PointTracker.track("click_" + key + "_hw");
    }

    public static void clickQq(String subKey) {
        PointTracker.track("click_" + subKey + "_qq");
    }

    public static void clickToutiao(String key) {
        PointTracker.track("click_" + key + "_tt");
    }

    public static void clickKuaishou(String key) {
        PointTracker.track("click_" + key + "_ks");

    }

    //广告超时
    public static void timeoutToutiao(String subKey) {
        // A timeout event is tracked only for this one suffix.
        PointTracker.track("timeout_" + subKey + "_tt");
    }

    public static void incrementCounter(boolean mergeEnabled) {
        int count = Prefs.getInt(videoRandarKey, 0);
        // Stored counts 0, 1 and 2 are raised by one and saved; at 3 nothing is written, so the
        // value never passes 3. The mergeEnabled argument is not read.
        if (count < 3) {
            count++;
            Prefs.putInt(videoRandarKey, count);
        }
    }
}
