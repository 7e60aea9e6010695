/*
 * Sends JSON event text from one process to another over binder. A sender gets a Proxy from
 * asInterface, and Proxy.onCallback writes the interface token and then the string before sending
 * them one-way. On the receiving side, AudioCallback.onTransact checks the token, reads the string
 * back in the same order and calls the subclass's onCallback. Both sides must agree on DESCRIPTOR
 * and TRANSACTION_onCallback. If the token differs, enforceInterface fails; if the code differs,
 * the call falls through to Binder.onTransact.
 */
package com.garlelin.puremic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way binder callback the audio service reports events through, as JSON text (focus changes,
 * media-session status), in the form the aidl tool generates; AudioCallback is its stub class.
 */
public interface PmAudioCallbacks extends IInterface {
    void onCallback(String json) throws RemoteException;

    /** Local-side stub: the client subclasses it and implements onCallback. */
    abstract class AudioCallback extends Binder implements PmAudioCallbacks {
        private static final String DESCRIPTOR = "com.garlelin.puremic.PmAudioCallbacks";
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

        public AudioCallback() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it, so a caller in the same process calls it directly without parcelling.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, otherwise a Proxy; null for null. */
        public static PmAudioCallbacks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PmAudioCallbacks) {
                return (PmAudioCallbacks) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCallback: {
                    // Rejects a parcel that does not begin with this interface token, which
                    // Proxy.onCallback always writes first.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onCallback(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PmAudioCallbacks {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallback(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // With FLAG_ONEWAY and a null reply, transact returns without waiting for the
                    // receiver, and anything onCallback throws over there is not sent back.
                    mRemote.transact(TRANSACTION_onCallback, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel is recycled even when transact throws.
                    _data.recycle();
                }
            }
        }
    }
}
