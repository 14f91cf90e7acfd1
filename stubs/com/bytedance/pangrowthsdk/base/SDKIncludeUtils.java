package com.bytedance.pangrowthsdk.base;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Reports an SDK as present when its entry class is on the class path, as the SDK checks it.
 * This build carries no live-streaming SDK.
 */
public class SDKIncludeUtils {

    private static SDKIncludeStatus status(String className) {
        try {
            Class.forName(className);
            return SDKIncludeStatus.INCLUDE_STATUS;
        } catch (ClassNotFoundException | LinkageError e) {
            return SDKIncludeStatus.NOT_INCLUDE_STATUS;
        }
    }

    public static SDKIncludeStatus getPangrowthGameSDKStatus() {
        return status("com.bytedance.pangolin.game.PangrowthGameSDK");
    }

    public static SDKIncludeStatus getPartnerGameStatus() {
        return status("com.bytedance.pangolin.game.PangrowthGameSDK");
    }

    public static SDKIncludeStatus getDPSDKStatus() {
        return status("com.bytedance.sdk.dp.DPSdk");
    }

    public static SDKIncludeStatus getPartnerLuckycatStatus() {
        return status("com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK");
    }

    public static SDKIncludeStatus getLiveStatus() {
        return SDKIncludeStatus.NOT_INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getApplogStatus() {
        return status("com.bytedance.applog.AppLog");
    }
}
