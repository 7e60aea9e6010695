/*
 * Drives a karaoke manager that is looked up by reflection at runtime, and only mic volume and
 * echo reach it. The mode setters do nothing, while the mode, status, advanced-effect and max
 * getters return fixed values. All lookups happen once in the constructor, and each call checks
 * the cached instance and method before invoking.
 */
package com.garlelin.puremic.aidl.client.tuning;

import android.content.Context;

import com.garlelin.puremic.aidl.client.util.PuremicLog;

import java.lang.reflect.Method;

public class ReflectionTuning implements TuningApi {
    private Method getEchoMethod;
    private Object karaokeInstance;
    private Method setEchoMethod;
    private Method getMicVolumeMethod;
    private Method setMicVolumeMethod;

    /**
     * getDeclaredMethod throws rather than returning null, and getInstance is invoked only after
     * all four lookups succeed. A non-null karaokeInstance therefore implies that all four methods
     * were found. If the class is absent, every field stays null and every call falls back to its
     * default.
     */
    public ReflectionTuning(Context context) {
        try {
            Class klass = Class.forName("mitv.karaoke.KaraokeManager");
            Method karaokeInstance = klass.getDeclaredMethod("getInstance", Context.class);
            this.setEchoMethod = klass.getDeclaredMethod("setEcho", Integer.TYPE);
            this.getEchoMethod = klass.getDeclaredMethod("getEcho", new Class[0]);
            this.setMicVolumeMethod = klass.getDeclaredMethod("setMicVolume", Integer.TYPE);
            this.getMicVolumeMethod = klass.getDeclaredMethod("getMicVolume", new Class[0]);
            // getInstance is static, so invoke ignores its first argument.
            this.karaokeInstance = karaokeInstance.invoke(klass, new Object[]{context.getApplicationContext()});
            PuremicLog.log("setEchoMethod?" + (this.setEchoMethod != null) +
                    ", getEchoMethod?" + (this.getEchoMethod != null) +
                    ", setVolumeMethod?" + (this.setMicVolumeMethod != null) +
                    ", getVolumeMethod?" + (this.getMicVolumeMethod != null) +
                    ", mKaraokeInstance?" + (this.karaokeInstance != null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getVoiceMode() {
        return 0;
    }

    @Override
    public void setVoiceMode(int mode) {
    }

    @Override
    public int getReverbMode() {
        return 0;
    }

    @Override
    public void setReverbMode(int mode) {
    }

    @Override
    public int getVolume() {
        if (this.karaokeInstance != null && this.getMicVolumeMethod != null) {
            try {
                // The boxed Integer result is unboxed here. An invoke failure is printed, and the
                // method then returns 0.
                return (Integer)this.getMicVolumeMethod.invoke(this.karaokeInstance, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
      }
      return 0;
    }

    @Override
    public void setVolume(int value) {
      if (this.karaokeInstance != null && this.setMicVolumeMethod != null) {
        try {
          this.setMicVolumeMethod.invoke(this.karaokeInstance, new Object[]{Integer.valueOf(value)});
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public int getVolumeMax() {
      // A fixed scale of 100 with no lookup; getEchoMax uses the same value.
      return 100;
    }

    @Override
    public void setEcho(int value) {
      if (this.karaokeInstance != null && this.setEchoMethod != null) {
        try {
          // Failures while setting are only printed, so the caller gets no signal.
          this.setEchoMethod.invoke(this.karaokeInstance, Integer.valueOf(value));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public boolean isSupportAdvanceEffect() {
      return false;
    }

    @Override
    public int getEcho() {
      if (this.karaokeInstance != null && this.getEchoMethod != null) {
        try {
          return (Integer)this.getEchoMethod.invoke(this.karaokeInstance, new Object[0]);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return 0;
    }

    @Override
    public int getEchoMax() {
        return 100;
    }

    @Override
    public int getMicStatus() {
        return 0;
    }
}
