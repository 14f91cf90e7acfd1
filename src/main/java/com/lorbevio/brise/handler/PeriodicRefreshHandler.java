/*
 * Keeps a periodic refresh going on the looper passed in. Nothing runs until a caller sends the
 * first message. Once enabled is set to false, the pending message still arrives but is neither
 * rescheduled nor followed by an event, so the loop ends.
 */
package com.lorbevio.brise.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.elvedex.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class PeriodicRefreshHandler extends Handler {

    boolean enabled = false;

    public PeriodicRefreshHandler(Looper looper) {
        super(looper);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // While enabled, reschedules itself every 15 seconds and posts a refresh event each time.
    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Clearing every pending message first leaves at most one scheduled message, so extra
        // sends from callers don't speed up the refresh rate.
        removeCallbacksAndMessages(null);
        if (enabled) {
            sendEmptyMessageDelayed(0, 15000);
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
