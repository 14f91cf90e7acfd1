package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for the HMS push SDK's HmsMessaging (com.huawei.hms:push, outside service). Called
 * members only. It keeps the auto-init and push-on flags and the subscribed topics in memory;
 * every request completes at once with success.
 */
public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();
    private volatile boolean pushOn = true;
    private final java.util.Set<String> topics = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return new Task<>(true, null);
    }

    public Task<Void> turnOffPush() {
        pushOn = false;
        return new Task<>(true, null);
    }

    public Task<Void> subscribe(String topic) {
        topics.add(topic);
        return new Task<>(true, null);
    }

    public Task<Void> unsubscribe(String topic) {
        topics.remove(topic);
        return new Task<>(true, null);
    }
}
