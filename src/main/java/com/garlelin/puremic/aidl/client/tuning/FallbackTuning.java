/*
 * Sends each tuning call first to the content-provider back end and, if that is absent or throws,
 * to the bound-service back end. A provider that is missing at construction or throws once is
 * dropped for the life of the object. That state is shared by the getters on the caller's thread
 * and the setter tasks on the background thread. Getters that still fail return a fixed default or
 * a GainController reading. Volume and echo setters run later on one shared looper thread and end
 * in GainController if both back ends fail.
 */
package com.garlelin.puremic.aidl.client.tuning;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.garlelin.puremic.aidl.client.util.GainController;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

/**
 * Tries the content provider first, then the bound tuning service; setters of volume and echo
 * finally fall back to direct gain control.
 */
public class FallbackTuning implements TuningApi {
    /**
     * Null means the provider path is skipped. It is set to null when the probe at construction
     * fails or when any provider call throws, and nothing sets it back, so later calls go straight
     * to the service.
     */
    private ProviderTuning provider;
    private ServiceTuning service;
    /**
     * Static, so every instance shares one looper thread. It is started in the static block before
     * the handler is built, because getLooper only yields a looper once the thread has started.
     */
    private static final HandlerThread volumeThread = new HandlerThread("Default:VolumeThread");
    private static Handler volumeHandler;

    static {
        volumeThread.start();
        volumeHandler = new Handler(volumeThread.getLooper());
    }

    public FallbackTuning(Context context) {
        provider = new ProviderTuning(context);
        // hasProvider makes one probe query, and a failed probe turns off the provider path for
        // good. The service object is created in every case, and its constructor starts binding at
        // once.
        if (this.provider.hasProvider()) {
            PuremicLog.log(" ------> ContentProvider 存在");
        } else {
            PuremicLog.log(" ------> ContentProvider 不存在");
            this.provider = null;
        }
        service = new ServiceTuning(context);
    }

    @Override
    public int getVoiceMode() {
        try {
            if (this.provider != null) {
                return this.provider.getVoiceMode();
            }
        } catch (Exception e) {
            // Dropping the provider and falling through means the service answers this same call.
            // The same pattern repeats in every getter and setter below.
            this.provider = null;
        }
        try {
            return service.getVoiceMode();
        } catch (Exception e) {
            // ServiceTuning throws while its remote is not connected, so before binding completes,
            // and with no provider, this getter answers 0.
            return 0;
        }
    }

    @Override
    public void setVoiceMode(int mode) {
        try {
            if (this.provider != null) {
                this.provider.setVoiceMode(mode);
                return;
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            service.setVoiceMode(mode);
            return;
        } catch (Exception e) {
            // no further fallback for voice mode
        }
    }

    @Override
    public int getReverbMode() {
        try {
            if (this.provider != null) {
                return this.provider.getReverbMode();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getReverbMode();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void setReverbMode(int mode) {
        try {
            if (this.provider != null) {
                this.provider.setReverbMode(mode);
                return;
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            service.setReverbMode(mode);
            return;
        } catch (Exception e) {
            // no further fallback for reverb mode
        }
    }

    @Override
    public int getVolume() {
        try {
            if (this.provider != null) {
                return this.provider.getVolume();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getVolume();
        }catch (Exception e) {
            // Last resort for reads: the left USB mic gain, read straight from GainController when
            // neither back end answers.
            return GainController.getUsbMicGainL();
        }
    }

    @Override
    public void setVolume(int value) {
        // Only records the value and posts the shared task. The call returns before the value is
        // applied, and the work runs on the volume thread.
        volumeTask.schedule(value);
    }

    @Override
    public int getVolumeMax() {
        try {
            if (this.provider != null) {
                return this.provider.getVolumeMax();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getVolumeMax();
        }catch (Exception e) {
            return GainController.getUsbMicGainMax();
        }
    }

    @Override
    public void setEcho(int value) {
        echoTask.schedule(value);
    }

    @Override
    public boolean isSupportAdvanceEffect() {
        try {
            if (this.provider != null) {
                return this.provider.isSupportAdvanceEffect();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.isSupportAdvanceEffect();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getEcho() {
        try {
            if (this.provider != null) {
                return this.provider.getEcho();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getEcho();
        }catch (Exception e) {
            return GainController.getReverbOutGain();
        }
    }

    @Override
    public int getEchoMax() {
        try {
            if (this.provider != null) {
                return this.provider.getEchoMax();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getEchoMax();
        }catch (Exception e) {
            return GainController.getReverbGainMax();
        }
    }

    @Override
    public int getMicStatus() {
        try {
            if (this.provider != null) {
                return this.provider.getMicStatus();
            }
        } catch (Exception e) {
            this.provider = null;
        }
        try {
            return service.getMicStatus();
        }catch (Exception e) {
            return 0;
        }
    }

    /**
     * One instance per FallbackTuning is reposted on each call and reads its value field when it
     * runs. If setVolume(10) and then setVolume(20) are both posted before the first run, both
     * runs apply 20.
     */
    private class VolumeTask implements Runnable {
        private int value;

        public void schedule(int value) {
            this.value = value;
            volumeHandler.post(this);
        }

        @Override
        public void run() {
            try {
                if (provider != null) {
                    provider.setVolume(value);
                    return;
                }
            } catch (Exception e) {
                provider = null;
            }
            try {
                service.setVolume(value);
                return;
            } catch (Exception e) {
                // fall through to direct gain control
            }
            // Reached only when the provider is absent or threw and the service threw too, for
            // example while the service is still binding.
            GainController.setUsbMicGain(value);
        }

    }

    private VolumeTask volumeTask = new VolumeTask();

    /**
     * Same chain as VolumeTask, applied to echo and posted to the same looper. Volume and echo
     * writes therefore run one at a time, in the order they were posted.
     */
    private class EchoTask implements Runnable {
        private int value;

        public void schedule(int value) {
            this.value = value;
            volumeHandler.post(this);
        }

        @Override
        public void run() {
            try {
                if (provider != null) {
                    provider.setEcho(value);
                    return;
                }
            } catch (Exception e) {
                provider = null;
            }
            try {
                service.setEcho(value);
                return;
            } catch (Exception e) {
                // fall through to direct gain control
            }
            GainController.setReverbOutGain(value);
        }

    }

    private EchoTask echoTask = new EchoTask();
}
