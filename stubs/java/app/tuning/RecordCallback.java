// A stand-in for the record callback binder interface of the TV's tuning service
// (com.garlelin.tuning), which no registry serves: the client's Stub receives PCM blocks in read.
// Its Stub answers only binders of this process (no Proxy).
package app.tuning;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RecordCallback extends IInterface {
    void read(byte[] data) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so read is never dispatched from
     * another process.
     */
    abstract class Stub extends Binder implements RecordCallback {
        private static final String DESCRIPTOR = "app.tuning.RecordCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise null. */
        public static RecordCallback asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof RecordCallback ? (RecordCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
