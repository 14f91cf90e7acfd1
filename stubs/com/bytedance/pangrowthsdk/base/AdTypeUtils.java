package com.bytedance.pangrowthsdk.base;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * The Pangle ad SDK in the build: OPEN (com.bytedance.sdk.openadsdk) before OPPO (com.bykv.vk.openvk),
 * null when neither is there.
 */
public class AdTypeUtils {
    public static AdSdkType getAdType() {
        if (present("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            return AdSdkType.OPEN;
        }
        if (present("com.bykv.vk.openvk.TTVfSdk")) {
            return AdSdkType.OPPO;
        }
        return null;
    }

    private static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
