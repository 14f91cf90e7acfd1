package com.bytedance.sdk.dp.proguard.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<DiggChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(DiggChangeListener listener) {
        listeners.add(listener);
    }

    public void unregister(DiggChangeListener listener) {
        listeners.remove(listener);
    }

    public void post(DiggEvent event) {
        for (DiggChangeListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}

