package cn.hyweather.module.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Stand-in for the app's CSJ module (cn.hyweather.module.csj), the set-up of the ByteDance CSJ/Pangle ad
 * SDK (an outside service, itself a stand-in here). Called members only.
 */
public class CsjAdManager {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }
}
