// A stand-in for the record service binder interface of the TV's tuning service
// (com.garlelin.tuning, action com.garlelin.karaoke.record.service), which no registry serves. Its
// Stub answers only binders of this process (no Proxy).
package app.tuning;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RecordService extends IInterface {
    int getSampleRate() throws RemoteException;

    int getState() throws RemoteException;

    int getBufferSize() throws RemoteException;

    void registerCallback(RecordCallback callback) throws RemoteException;

    void unregisterCallback(RecordCallback callback) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so calls from another process
     * reach none of these methods.
     */
    abstract class Stub extends Binder implements RecordService {
        private static final String DESCRIPTOR = "app.tuning.RecordService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise null. */
        public static RecordService asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof RecordService ? (RecordService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
