/*
 * Binder interface whose single call, MicDevChangeCallBack, sends an int and returns an int. Stub
 * is the receiving side: an implementation extends it, and onTransact unpacks incoming calls into
 * that method. Proxy is the sending side; it packs the argument into a Parcel and calls transact
 * on the remote binder. asInterface picks between a local Stub and a new Proxy.
 */
package com.zenrevo.whaleymicsdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IZenrevoMicSDKCallBack extends IInterface {
    int MicDevChangeCallBack(int i) throws RemoteException;

    abstract class Stub extends Binder implements IZenrevoMicSDKCallBack {
        private static final String DESCRIPTOR = "com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKCallBack";
        /**
         * The code Proxy sends and onTransact matches; both sides must agree on it.
         */
        static final int TRANSACTION_MicDevChangeCallBack = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IZenrevoMicSDKCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // When the binder has a local implementation of this interface it is returned
            // directly, with no parceling; otherwise calls go through a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IZenrevoMicSDKCallBack)) ? new Proxy(iBinder) : (IZenrevoMicSDKCallBack) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes other than 1 and the one below go to Binder's own handling; for that code the
            // stub answers with its descriptor.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Checks the token that Proxy wrote with writeInterfaceToken, so a parcel for another
            // interface is rejected.
            parcel.enforceInterface(DESCRIPTOR);
            int MicDevChangeCallBack = MicDevChangeCallBack(parcel.readInt());
            // The no-exception marker comes before the result, so the proxy's readException finds
            // no error and then reads the int.
            parcel2.writeNoException();
            parcel2.writeInt(MicDevChangeCallBack);
            return true;
        }

        private static class Proxy implements IZenrevoMicSDKCallBack {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public int MicDevChangeCallBack(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // Flags 0 make this a two-way call that waits for the reply.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
