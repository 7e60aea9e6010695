// A stand-in for the binder interface of the TV's karaoke app service (action
// com.garlelin.karaoke.app.service), which no registry serves. Its Stub answers only binders of this
// process (no Proxy).
package app.karaoke.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface KaraokeAppService extends IInterface {
    void setKey(String key) throws RemoteException;

    void reset() throws RemoteException;

    int getStatus() throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so calls from another process
     * reach none of these methods.
     */
    abstract class Stub extends Binder implements KaraokeAppService {
        private static final String DESCRIPTOR = "app.karaoke.voice.KaraokeAppService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise null. */
        public static KaraokeAppService asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof KaraokeAppService ? (KaraokeAppService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
