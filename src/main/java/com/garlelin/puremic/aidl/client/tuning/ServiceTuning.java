/*
 * Binds to a remote tuning service and forwards each TuningApi call to one method of its AIDL
 * interface. It throws a RuntimeException when no remote is connected or when the call raises
 * RemoteException. FallbackTuning catches those exceptions to move to its next fallback. Binding
 * starts in the constructor, and the connection callbacks set and clear the remote reference. The
 * binding flag marks the window between bindService and the first connection.
 */
package com.garlelin.puremic.aidl.client.tuning;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.tuning.VolumeControlService;

import com.garlelin.puremic.aidl.client.util.PuremicLog;

public class ServiceTuning implements TuningApi {
    private boolean connected;
    /**
     * True from a successful bindService until the first onServiceConnected or a disconnect. It
     * blocks a second bind, and meanwhile it lets the two max getters answer 100.
     */
    private boolean binding = false;
    private long bindTime;
    private Context appContext;
    private VolumeControlService remote;

    /**
     * These callbacks arrive on the main thread after bindService, and only this connection
     * assigns remote. A disconnect nulls it, so every forwarding call throws until
     * onServiceConnected runs again.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            PuremicLog.log("tuning service onServiceConnected");
            // asInterface wraps the binder in a proxy, or returns the local object if the service
            // lives in this process.
            remote = VolumeControlService.Stub.asInterface(service);
            binding = false;
            connected = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            binding = false;
            remote = null;
            PuremicLog.log("tuning service onServiceDisconnected");
        }
    };

    public ServiceTuning(Context context) {
        this.appContext = context.getApplicationContext();
        connectService();
    }

    /**
     * Returns whatever remote the connection has set, which is null while unbound or after a
     * disconnect. It does not start a new bind.
     */
    private VolumeControlService currentRemote() {
        if (this.remote == null && this.binding) {
            System.currentTimeMillis();
        }
        return this.remote;
    }

    /**
     * Skips if a bind is already pending. The flag value 1 is Context.BIND_AUTO_CREATE. When
     * bindService returns false, the flag and the time are reset so the bind is not treated as
     * pending.
     */
    private void connectService() {
        if (this.binding)
            return;
        PuremicLog.log("service tuning start");
        this.binding = true;
        this.bindTime = System.currentTimeMillis();
        // setPackage makes the intent explicit, which bindService needs for service intents.
        Intent intent = new Intent("com.garlelin.tuning.volume.control");
        intent.setPackage("com.garlelin.tuning");
        boolean result = this.appContext.bindService(intent, this.connection, 1);
        if (!result) {
            this.bindTime = 0L;
            this.binding = false;
        }
        PuremicLog.log("service tuning end: " + result);
    }

    @Override
    public int getVoiceMode() {
        PuremicLog.log("service getVoiceMode");
        // Reads the remote once into a local, so a disconnect on another thread cannot null it
        // between the check and the call.
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int mode = remote.getVolume();
                PuremicLog.log("tuning service, getVoiceMode: " + mode);
                return mode;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached both when no remote is connected and after a RemoteException, which is printed
        // first. Callers see the same exception either way.
        throw new RuntimeException("getVoiceMode: tuning service is null");
    }

    @Override
    public void setVoiceMode(int mode) {
        PuremicLog.log("tuning service, setVoiceMode: " + mode);
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                remote.setVolume(mode);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("setVoiceMode: tuning service is null");
    }

    @Override
    public int getReverbMode() {
        PuremicLog.log("service getReverbMode");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int mode = remote.getMicVolume();
                PuremicLog.log("tuning service, getReverbMode: " + mode);
                return mode;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("getReverbMode: tuning service is null");
    }

    @Override
    public void setReverbMode(int mode) {
        PuremicLog.log("tuning service, setReverbMode: " + mode);
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                remote.setMicVolume(mode);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("setReverbMode: tuning service is null");
    }

    @Override
    public int getVolume() {
        PuremicLog.log("service getVolume");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int value = remote.getReverbLevel();
                PuremicLog.log("tuning service, getVolume: " + value);
                return value;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("getVolume: tuning service is null");
    }

    @Override
    public void setVolume(int value) {
        PuremicLog.log("tuning service, setVolume: " + value);
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                remote.setMute(value);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("setVolume: tuning service is null");
    }

    @Override
    public int getVolumeMax() {
        PuremicLog.log("service getVolumeMax");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int value = remote.getEchoLevel();
                PuremicLog.log("tuning service, getVolumeMax: " + value);
                return value;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (this.binding) {
            return 100;
        }
        throw new RuntimeException("getVolumeMax: tuning service is null");
    }

    @Override
    public void setEcho(int value) {
        PuremicLog.log("tuning service, setEcho: " + value);
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                remote.setMusicVolume(value);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("setEcho: tuning service is null");
    }

    @Override
    public boolean isSupportAdvanceEffect() {
        PuremicLog.log("service isSupportAdvanceEffect");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int value = remote.getEchoLevel();
                PuremicLog.log("tuning service, isSupportAdvanceEffect: " + value);
                // Only a reading of exactly 1 counts as support.
                return value == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("isSupportAdvanceEffect: tuning service is null");
    }

    @Override
    public int getEcho() {
        PuremicLog.log("service getEcho");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int value = remote.getMusicVolume();
                PuremicLog.log("tuning service, getEcho: " + value);
                return value;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("getEcho: tuning service is null");
    }

    @Override
    public int getEchoMax() {
        PuremicLog.log("service getEchoMax");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int value = remote.getPitchLevel();
                PuremicLog.log("tuning service, getEchoMax: " + value);
                return value;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (this.binding) {
            return 100;
        }
        throw new RuntimeException("getEchoMax: tuning service is null");
    }

    @Override
    public int getMicStatus() {
        PuremicLog.log("service getMicStatus");
        VolumeControlService remote = currentRemote();
        if (remote != null) {
            try {
                int status = remote.getMicStatus();
                PuremicLog.log("tuning service, getMicStatus: " + status);
                return status;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Mic status has no pending-bind default, so it throws until a remote is connected.
        throw new RuntimeException("getMicStatus: tuning service is null");
    }
}
