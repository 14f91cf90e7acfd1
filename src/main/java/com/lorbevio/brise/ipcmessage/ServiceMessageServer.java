/*
 * A second service class, identical in behaviour to BaseMessageServer, that exposes its Messenger
 * binder unchanged.
 */
package com.lorbevio.brise.ipcmessage;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class ServiceMessageServer extends BaseMessageServer {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
