/*
 * Copies the cached cities and weathers to two message services when its private action is
 * broadcast. onReceive binds both services. Each connection, once connected, sends one Message
 * with the data and sets a reply Messenger. The handler behind that reply Messenger unbinds the
 * same connection when any reply arrives, so every bind is paired with exactly one unbind, and
 * that unbind depends on the server replying.
 */
package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lorbevio.brise.BriseApplication;
import com.lorbevio.brise.ipcmessage.MediaMessageServer;
import com.lorbevio.brise.ipcmessage.ServiceMessageServer;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.base.AppContext;

import java.io.Serializable;

public class DataSyncReceiver extends BroadcastReceiver {

    /**
     * The only action in the filter that register installs.
     */
    public static final String MESSAGE_ACTION = "com.lorbevio.brise.message.action";

    /**
     * On connect, the cities and weathers are cast to Serializable before they go into the bundle.
     * If either is not Serializable, the ClassCastException is caught by the outer catch and
     * nothing is sent, so no reply comes and the binding stays.
     */
    private ServiceConnection mediaServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Messenger sendMessenger = new Messenger(service);
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("citys", (Serializable) GlobalCache.getInstance().getCities());
                bundle.putSerializable("weas", (Serializable) GlobalCache.getInstance().getWeathers());
                message.setData(bundle);
                // The reply goes to the Messenger backed by mediaServerHandler, which unbinds this
                // connection.
                message.replyTo = mediaServerMessenger;
                try {
                    sendMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Same as the media connection, but it sends to ServiceMessageServer and its replies unbind
     * serviceServerConnection.
     */
    private ServiceConnection serviceServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Messenger sendMessenger = new Messenger(service);
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("citys", (Serializable) GlobalCache.getInstance().getCities());
                bundle.putSerializable("weas", (Serializable) GlobalCache.getInstance().getWeathers());
                message.setData(bundle);
                message.replyTo = serviceServerMessenger;
                try {
                    sendMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Each handler holds the connection it must unbind. The connections are created first because
     * field initializers run in order.
     */
    private UnbindHandler mediaServerHandler = new UnbindHandler(mediaServerConnection);
    private UnbindHandler serviceServerHandler = new UnbindHandler(serviceServerConnection);

    /**
     * Built from the handlers, so a reply sent to these Messengers runs handleMessage on the
     * Looper of the thread that constructed this receiver.
     */
    private Messenger mediaServerMessenger = new Messenger(mediaServerHandler);
    private Messenger serviceServerMessenger = new Messenger(serviceServerHandler);

    public static void register(BriseApplication briseApplication) {
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MESSAGE_ACTION);
            // From Android 13 (TIRAMISU) on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts
            // from this app. Older versions register without that flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                briseApplication.registerReceiver(new DataSyncReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                briseApplication.registerReceiver(new DataSyncReceiver(),intentFilter);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sends the cities and weathers to the message servers (run in their own processes);
        // each replies and is then unbound (UnbindHandler).
        AppContext.getInstance().bindService(new Intent(context, MediaMessageServer.class), mediaServerConnection, Context.BIND_AUTO_CREATE);
        // Both services are bound on every broadcast. A second broadcast before the replies arrive
        // reuses the same connection objects.
        AppContext.getInstance().bindService(new Intent(context, ServiceMessageServer.class), serviceServerConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Static, so it keeps no reference to the receiver and holds only the connection it was given.
     */
    public static class UnbindHandler extends Handler {

        ServiceConnection connection;

        public UnbindHandler(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply message unbinds the connection, whatever it contains. A null connection
            // makes replies do nothing.
            if (connection != null) {
                // 解绑服务
                AppContext.getInstance().unbindService(connection);
            }
        }
    }
}
