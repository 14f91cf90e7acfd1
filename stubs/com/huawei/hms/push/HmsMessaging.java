package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for the HMS push SDK's HmsMessaging (com.huawei.hms:push, outside service). Called
 * members only. Every request completes at once with success.
 */
public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<Void> turnOnPush() {
        return new Task<>(true, null);
    }

    public Task<Void> turnOffPush() {
        return new Task<>(true, null);
    }

    public Task<Void> subscribe(String topic) {
        return new Task<>(true, null);
    }

    public Task<Void> unsubscribe(String topic) {
        return new Task<>(true, null);
    }
}
