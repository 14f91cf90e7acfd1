/*
 * Binder IPC interface with a single call, getName, which returns a string. NoobAidlStub is the
 * service side: it registers itself under DESCRIPTOR and in onTransact dispatches the transaction
 * codes to the subclass's getName. Clients call asInterface, which returns the local object for a
 * binder in the same process and otherwise wraps it in NoobAidlProxy to marshal calls. A
 * process-wide default implementation can be set once, and the proxy falls back to it when
 * transact returns false.
 */
package com.lorbevio.brise;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NoobAidlInterface extends IInterface {


    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class NoobAidlStub extends Binder implements NoobAidlInterface {
        private static final String DESCRIPTOR = "com.lorbevio.brise.INoobAidlInterface";
        /**
         * Stub and proxy must use the same code so that the proxy's getName reaches this case in
         * onTransact.
         */
        static final int TRANSACTION_getName = (Binder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public NoobAidlStub() {
            // Attaching lets queryLocalInterface find this object in the same process, so
            // asInterface can skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lorbevio.brise.INoobAidlInterface interface,
         * generating a proxy if needed.
         */
        public static NoobAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, and calls go to
            // it directly without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof NoobAidlInterface))) {
                return ((NoobAidlInterface) iin);
            }
            return new NoobAidlProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static NoobAidlInterface getDefaultImpl()
        {
            return NoobAidlProxy.sDefaultImpl;
        }
        /**
         * Throws if a default is already set; a null argument returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(NoobAidlInterface impl) {
            if (NoobAidlProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                NoobAidlProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getName: {
                    // Checks the token written by writeInterfaceToken in the proxy; a mismatched
                    // caller makes it throw.
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Any other code falls through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class NoobAidlProxy implements NoobAidlInterface {
            private IBinder mRemote;

            NoobAidlProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getName() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make a synchronous call that waits for the reply.
                    boolean _status = mRemote.transact(TRANSACTION_getName, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getName();
                    }
                    // Rethrows an exception the service side wrote in place of writeNoException;
                    // otherwise the string follows.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycled in finally, so both parcels go back to the pool even on an
                    // exception or an early default-implementation return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static NoobAidlInterface sDefaultImpl;
        }
    }

    /**
     * Both methods return null.
     */
    class NoobAidlDefaultImpl implements NoobAidlInterface{

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getName() throws RemoteException {
            return null;
        }
    }

    public java.lang.String getName() throws android.os.RemoteException;
}
