package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for the HMS push SDK's HmsInstanceId (com.huawei.hms:push, outside service). Called
 * members only. getToken hands back one token per process (kept until deleteToken) where HMS is
 * present, and fails as the SDK does without an app id or without HMS.
 */
public class HmsInstanceId {
    private static volatile String token;
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "app id is empty");
        }
        if (HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context) != 0) {
            throw new ApiException(907135003, "HMS core is missing");
        }
        if (token == null) {
            token = "hms-" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "app id is empty");
        }
        token = null;
    }
}
