/*
 * Bound service that lets other processes replace cached data over a Messenger. onBind returns the
 * binder of a Messenger that wraps IncomingHandler. Each incoming Bundle may carry a List under
 * "citys" and a Map under "weas", and each one that is present replaces the matching GlobalCache
 * contents. The sender is then answered through msg.replyTo, whether or not the cache update
 * threw.
 */
package com.lorbevio.brise.ipcmessage;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.caiyundata.GlobalCache;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseMessageServer extends Service {

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * service, which for a Service is the main thread.
     */
    protected IncomingHandler handler = new IncomingHandler();
    protected Messenger messenger = new Messenger(handler);

    // Takes cities and weather data sent by another process into the cache, then replies with an empty message.
    static class IncomingHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                Bundle all = msg.getData();
                Serializable citiesObj = all.getSerializable("citys");
                Serializable weathersObj = all.getSerializable("weas");
                try {
                    // Each key is applied on its own, so a missing or wrongly typed value leaves
                    // only that part of the cache unchanged.
                    if (citiesObj != null && (citiesObj instanceof List)) {
                        List cities = (List) citiesObj;
                        GlobalCache.getInstance().replaceCities(cities);
                    }
                    if (weathersObj != null && (weathersObj instanceof Map)) {
                        Map weathers = (Map) weathersObj;
                        GlobalCache.getInstance().replaceWeathers(weathers);

                    }
                } catch (Exception e) {
                    new StringBuilder().append("来自客户端的消息报错:")
                            .append(e);
                }
                Message replyMsg=Message.obtain();
                Bundle data=new Bundle();
                replyMsg.setData(data);
                try {
                    // The client must set replyTo; if it is null, the NullPointerException thrown
                    // here is caught by the outer catch and no reply is sent.
                    msg.replyTo.send(replyMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
