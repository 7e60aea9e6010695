package com.fenrerex.deviceapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.dalsaria.dangbeipaysdknew.device.info.DeviceInfo;
import com.garlelin.puremic.PmAudioService;
import com.garlelin.puremic.aidl.client.PuremicAppManager;
import com.garlelin.puremic.aidl.client.control.Audio.AudioController;
import com.garlelin.puremic.aidl.client.control.Audio.ControlService;
import com.garlelin.puremic.aidl.client.listener.IAudioControllerListener;
import com.garlelin.puremic.aidl.client.listener.IAudioFocusListener;
import com.lanvotix.ktv.AppDriver;
import com.zenrevo.whaleymicsdk.ZenrevoMicServiceEx;
import com.zenrevo.whaleymicsdk.api.MicList;
import com.zenrevo.whaleymicsdk.api.ZenrevoMicSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The bundled libraries against their hosts: the microphone service stand-in, settings, broadcasts. */
public class LibrariesTest {
    /**
     * The Robolectric application; its shadow and its package manager's shadow are where the tests
     * register packages, services and bindings.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * A created PmAudioService whose onBind supplies the binder that a client under test receives.
     */
    PmAudioService standIn() {
        return Robolectric.buildService(PmAudioService.class).create().get();
    }

    void serve(String action, String pkg, PmAudioService service) {
        Intent intent = new Intent(action).setPackage(pkg);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(pkg, PmAudioService.class.getName()), service.onBind(intent));
    }

    @Test
    public void appManager() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.garlelin.tuning";
        shadowOf(app.getPackageManager()).installPackage(info);
        PmAudioService s = standIn();
        serve("com.garlelin.karaoke.app.service", "com.garlelin.tuning", s);
        PuremicAppManager.enterApp(app);
        // Binding completes only when the main looper runs the posted connection, hence the idle
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((app.karaoke.voice.KaraokeAppService) s.onBind(new Intent("com.garlelin.karaoke.app.service"))).getStatus());
        PuremicAppManager.enterPlayer();
        PuremicAppManager.exitPlayer();
        PuremicAppManager.exitApp();
    }

    @Test
    public void audioController() throws Exception {
        // A fresh 1024-bit RSA key: its private part, PKCS#8-encoded and then Base64-encoded, is
        // the key string createInstance takes.
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        String key = Base64.encodeToString(g.generateKeyPair().getPrivate().getEncoded(), Base64.DEFAULT);
        serve("com.garlelin.puremic.PmAudioService", "com.garlelin.puremic", standIn());
        AudioController c = AudioController.createInstance(app, key);
        // AtomicInteger gives the listeners mutable counters that the test can read afterwards.
        AtomicInteger connected = new AtomicInteger(), focus = new AtomicInteger();
        c.setAudioControllerListener(new IAudioControllerListener() {
            public void onServiceConnected() { connected.incrementAndGet(); }
            public void onServiceDisconnected() { }
            public void onUsbDeviceChanged(boolean b) { }
        });
        c.init();
        // Waits up to 20 s for the service connection, then requires exactly one connected
        // callback, not a repeated one.
        assertTrue(AppDriver.INSTANCE.runUntil(20_000, () -> connected.get() > 0));
        assertEquals(1, connected.get());
        ControlService cs = c.getControlService();
        assertEquals(1, cs.getHandShakeStatus());
        assertTrue(cs.rcMicExist());
        assertTrue(cs.getRcMicAvailable());
        // setRcMicAvailable(false) reports success, and the next read reflects the change.
        assertTrue(cs.setRcMicAvailable(false));
        assertFalse(cs.getRcMicAvailable());
        cs.setOnFocusChangedListener(new IAudioFocusListener() { public void onAudioFocusChange(int f) { focus.set(f); } });
        // The focus result reaches the listener before requestAudioFocus returns to the next
        // assertion, with the same value 1 that the call returns.
        assertEquals(1, cs.requestAudioFocus("me"));
        assertEquals(1, focus.get());
        assertEquals(-1, cs.write(new byte[4], 4));
        assertEquals(PmAudioService.VERSION, cs.getVersion());
        c.deinit();
    }

    @Test
    public void zenrevoMicManager() throws Exception {
        // The service is made findable by action through an intent filter, and its binder is
        // registered for that action and component together.
        String action = "com.zenrevo.intent.action.ZenrevoMicServiceEx";
        ComponentName cn = new ComponentName("com.zenrevo.whaleymicsdk", ZenrevoMicServiceEx.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(action));
        // Makes the package manager return this app's package as the name of the test's own
        // calling uid.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        ZenrevoMicServiceEx s = new ZenrevoMicServiceEx();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(cn), cn, s);
        ZenrevoMicSDKManager m = new ZenrevoMicSDKManager(app);
        AtomicInteger told = new AtomicInteger();
        // The callback records the last message code and returns 0.
        m.WMA_RegisterCallback(msg -> { told.set(msg); return 0; });
        // Right after construction the binding has not completed, so these calls fail with -1
        // until SERVICE_ON_BIND arrives through the callback.
        assertEquals(-1, m.WMA_Create(app.getPackageName(), 4096, "mic"));
        assertEquals(-1, m.WMA_DevSupportListCount());
        assertEquals(-1, m.WMA_GetVolume(1));
        assertTrue(AppDriver.INSTANCE.runUntil(20_000, () -> told.get() == m.SERVICE_ON_BIND));
        assertEquals(0, m.WMA_Create(app.getPackageName(), 4096, "mic"));
        assertEquals(app.getPackageName(), s.app);
        assertEquals(1, m.WMA_DevSupportListCount());
        MicList mic = new MicList();
        // The manager fills the caller's array, and the entry's fields are then read by reflection
        // through field().
        assertEquals(0, m.WMA_DevSupportList(new MicList[] { mic }));
        assertEquals(0, field(mic, "index"));
        assertEquals(ZenrevoMicServiceEx.MIC, field(mic, "name"));
        assertEquals(true, field(mic, "selected"));
        assertEquals(0, m.WMA_SetVolume(1, 30));
        assertEquals(30, m.WMA_GetVolume(1));
        s.callback.MicDevChangeCallBack(m.USB_STATE_CHANGED_ADD);
        assertEquals(m.USB_STATE_CHANGED_ADD, told.get());
        assertEquals(0, m.WMA_Distroy());
        assertNull(s.app);
    }

    /**
     * Reads a field declared on the object's own class, private or not; a field inherited from a
     * superclass is not found, and getDeclaredField throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void devices() {
        MiTvDevice tv = new MiTvDevice(app);
        // With nothing stored the platform reads as "0", and once the system setting holds 7 it
        // reads "7", so the setting is read on each call rather than kept from the first.
        assertEquals(Build.MODEL, tv.getDeviceName());
        assertEquals("0", tv.getPlatform());
        Settings.System.putInt(app.getContentResolver(), "mi_platform_id", 7);
        assertEquals("7", tv.getPlatform());
        assertEquals(1, tv.getOperatorId());
        BaseDevice base = new BaseDevice(app);
        // The device id is the digest of the MAC text's bytes; the anonymous id only has its
        // length of 32 characters checked.
        assertEquals(DeviceUtils2.digest(base.getDeviceMac().getBytes()), base.getDeviceId());
        assertEquals(32, base.getAnonymousDeviceId().length());
        // Both helpers return the well-known MD5 of "abc" in lowercase hex, so DeviceUtils2.digest
        // computes MD5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceInfo.md5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtils2.digest("abc".getBytes()));
    }

    @Test
    public void otherControllers() throws Exception {
        serve("com.garlelin.tuning.volume.control", "com.garlelin.tuning", standIn());
        com.garlelin.puremic.aidl.client.control.Global.GlobalController g =
                com.garlelin.puremic.aidl.client.control.Global.GlobalController.createInstance(app, "k");
        g.init();
        // Nothing asserts on setMicVolume; idling runs whatever init and that call posted to the
        // main looper.
        g.setMicVolume(40);
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is a value none of the callbacks sets, so a later 2 shows that a callback actually
        // ran.
        AtomicInteger st = new AtomicInteger(-1);
        g.registerMicStatusCallback(new com.garlelin.puremic.aidl.client.tuning.IMicStatus() {
            public void onDeviceDisconnected() { st.set(0); }
            public void onDeviceConnectedWithoutVerification() { st.set(1); }
            public void onDeviceConnectedWithVerification() { st.set(2); }
            public void onPowerOn() { st.set(3); }
            public void onPowerOff() { st.set(4); }
        });
        // The dongle broadcast with status 2 is delivered on the main looper and arrives as
        // onDeviceConnectedWithVerification.
        app.sendBroadcast(new Intent("com.garlelin.tuning.BROAD.ACTION.DONGLE_INFO").putExtra("dongleStatus", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, st.get());
        g.deinit();
        com.garlelin.puremic.aidl.client.control.Original.OriginalController o =
                com.garlelin.puremic.aidl.client.control.Original.OriginalController.createInstance(app, "k");
        o.init();
        // A null argument makes startPlayer return false rather than throw.
        assertFalse(o.startPlayer(null));
        o.deinit();
        com.garlelin.puremic.aidl.client.mgr.RecordTransferMgr r = com.garlelin.puremic.aidl.client.mgr.RecordTransferMgr.createInstance(app);
        // The record service is registered after createInstance but before init; after init and an
        // idle, the manager reports a successful binding.
        serve("com.garlelin.karaoke.record.service", "com.garlelin.tuning", standIn());
        r.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.isBindSuccess());
        assertEquals(0, r.open());
        r.deinit();
    }

    @Test
    public void rsaSignerSignsWhatThePublicKeyVerifies() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        java.security.KeyPair pair = g.generateKeyPair();
        // Signs the text with the Base64 private key; verifying with the public key and
        // SHA1WithRSA succeeds for the same text and fails for a different one.
        String sign = com.garlelin.puremic.aidl.client.util.RsaSigner.sign("token-1",
                Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT));
        java.security.Signature v = java.security.Signature.getInstance("SHA1WithRSA");
        v.initVerify(pair.getPublic());
        v.update("token-1".getBytes());
        assertTrue(v.verify(Base64.decode(sign, Base64.DEFAULT)));
        v.initVerify(pair.getPublic());
        v.update("token-2".getBytes());
        assertFalse(v.verify(Base64.decode(sign, Base64.DEFAULT)));
        // A string that cannot be used as a key makes sign return null rather than throw.
        assertNull(com.garlelin.puremic.aidl.client.util.RsaSigner.sign("token-1", "bm90IGEga2V5"));
    }

    /** A shell command whose output outgrows a pipe ends, whether the output is kept or not. */
    @Test(timeout = 120_000)
    public void shellCommandWithLargeOutputEnds() {
        com.garlelin.puremic.aidl.client.util.ShellUtils.CommandResult kept =
                com.garlelin.puremic.aidl.client.util.ShellUtils.exec2("seq 1 50000; seq 1 50000 >&2", false, true);
        assertEquals(0, kept.exitCode);
        // Kept output has each line followed by \r, so it begins with "1\r2\r" and ends with
        // "\r50000\r".
        assertTrue(kept.output.startsWith("1\r2\r") && kept.output.endsWith("\r50000\r"));
        com.garlelin.puremic.aidl.client.util.ShellUtils.CommandResult dropped =
                com.garlelin.puremic.aidl.client.util.ShellUtils.exec2("seq 1 50000", false, false);
        assertEquals(0, dropped.exitCode);
        // With output not kept, output stays null even though the command printed.
        assertNull(dropped.output);
    }
}
