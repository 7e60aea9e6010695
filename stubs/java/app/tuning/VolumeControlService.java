// A stand-in for the binder interface of the TV's tuning service (com.garlelin.tuning, action
// com.garlelin.tuning.volume.control), which no registry serves. It keeps the AIDL shape the
// callers use; its Stub answers only binders of this process (no Proxy), such as the stand-in
// service com.garlelin.puremic.PmAudioService returns.
package app.tuning;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface VolumeControlService extends IInterface {
    int getVolume() throws RemoteException;

    void setVolume(int value) throws RemoteException;

    int getMicVolume() throws RemoteException;

    void setMicVolume(int value) throws RemoteException;

    int getMusicVolume() throws RemoteException;

    void setMusicVolume(int value) throws RemoteException;

    void setMute(int value) throws RemoteException;

    int getReverbLevel() throws RemoteException;

    int getEchoLevel() throws RemoteException;

    int getPitchLevel() throws RemoteException;

    int getMicStatus() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so calls from another process
     * reach none of these methods.
     */
    abstract class Stub extends Binder implements VolumeControlService {
        private static final String DESCRIPTOR = "app.tuning.VolumeControlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise null. */
        public static VolumeControlService asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof VolumeControlService ? (VolumeControlService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
