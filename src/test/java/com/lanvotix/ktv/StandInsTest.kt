/*
 * Checks the app's network, media, permission and channel dependencies through the code that calls
 * them. Each test triggers the path the app itself uses: the started WebSocketService, the
 * application's cache proxy, HttpDnsHelper, MainActivity's start-up permission request, the
 * channel lookup and TVVideoView. It then checks the outcome at StubServer, on the file system or
 * in Robolectric's shadows. The test class sets no device qualifiers, and AppDriver.reset runs
 * after each test.
 */
package com.lanvotix.ktv

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.dorrenor.base.BaseApplication
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.FilesUtils
import com.ixvevio.pay.http.HttpDnsHelper
import com.lanvotix.ktv.services.WebSocketService
import com.lanvotix.ktv.widget.video.TVVideoView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer
import java.io.File

/** The working stand-ins of stubs/, each doing its work through the project's own caller. */
@RunWith(RobolectricTestRunner::class)
class StandInsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The address the server's host name is expected to resolve to, set through the stub.ip system
     * property.
     */
    private val ip = System.getProperty("stub.ip", "127.0.0.2")

    @After
    fun tearDown() = AppDriver.reset()

    /** autobahn on OkHttp: the service MainActivity starts connects, hears pushes and sends its heartbeat. */
    @Test
    fun webSocketServiceConnectsToTheServer() {
        AppDriver.launchUntil(MainActivity::class.java)
        var started = shadowOf(app).nextStartedService
        // Skips the other services the launch started until it reaches the WebSocketService
        // intent; started!! fails if that service was never started.
        while (started != null && started.component?.className != WebSocketService::class.java.name) {
            started = shadowOf(app).nextStartedService
        }
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, which opens the
        // connection.
        val service = Robolectric.buildService(WebSocketService::class.java, started!!).create().startCommand(0, 1)
        assertTrue(AppDriver.runUntil { StubServer.connections() == 1 })
        val heard = ArrayList<WebSocketDataEvent>()
        val listener = object {
            @Subscribe
            fun onEvent(e: WebSocketDataEvent) { heard.add(e) }
        }
        EventBus.getDefault().register(listener)
        // pushEvent returns how many clients it reached, so 1 means that this service is the only
        // one connected.
        assertEquals(1, StubServer.pushEvent("next_song", "", "", "", null))
        assertTrue(AppDriver.runUntil { heard.any { it.event == "next_song" } })
        // The heartbeat is recognised by the device id from ClientUtils; this wait is given the
        // longest limit in the test.
        assertTrue(AppDriver.runUntil(40_000) { StubServer.heartbeats().contains(ClientUtils.getDeviceId(app)) })
        EventBus.getDefault().unregister(listener)
        service.destroy()
        // Destroying the service closes its socket, and the server's count drops back to 0.
        assertTrue(AppDriver.runUntil { StubServer.connections() == 0 })
    }

    /** videocache: a free song's URL plays from the network while it is cached, then from the cached file. */
    @Test
    fun proxyGivesTheCachedFilesUrl() {
        StubServer.start()
        val url = "http://api.example/media/S001.mp4"
        val proxy = BaseApplication.mBaseApplication.getProxy()
        // Until the file is cached, the proxy returns the URL unchanged, so playback starts from
        // the network.
        assertEquals(url, proxy.getProxyUrl(url))
        val cached = File(FilesUtils.FREE_MUSIC, "S001.mp4")
        assertTrue(AppDriver.runUntil { cached.exists() })
        // Once the file exists, the proxy gives a file URI to the cached copy.
        assertEquals(Uri.fromFile(cached).toString(), proxy.getProxyUrl(url))
    }

    /** HTTPDNS on the platform resolver: the pay client's connection goes to the host's address. */
    @Test
    fun httpDnsResolvesThroughThePlatform() {
        StubServer.start()
        val connection = HttpDnsHelper.openHttpDnsConnection("http://api.example/is_service")
        // The connection's host is replaced with the resolved address, and the server still
        // answers 200.
        assertEquals(ip, connection.url.host)
        assertEquals(200, connection.responseCode)
        // An unknown host is the resolver's "0": the URL is kept as given.
        assertEquals("nohost.invalid", HttpDnsHelper.openHttpDnsConnection("http://nohost.invalid/x").url.host)
    }

    /** RxPermissions: denied, the start goes on and MainActivity asks for them; granted, it does not. */
    @Test
    fun permissionsAreThePlatformsAnswer() {
        // The toast shown when the permissions are denied.
        val denied = app.getString(R.string.phone_write)
        AppDriver.launchUntil(MainActivity::class.java)
        // No permissions have been granted yet, so the first launch goes on and shows the toast.
        assertTrue(ShadowToast.showedToast(denied))
        ShadowToast.reset()
        // Both permissions are granted before the second launch.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // A file in the old files' folder, whose removal proves that the granted path ran.
        val old = File(FilesUtils.getOldFilePath(), "old.txt").apply { parentFile!!.mkdirs(); writeText("") }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(AppDriver.runUntil { !old.exists() }) // granted, the start empties the old files' folder
        assertFalse(ShadowToast.showedToast(denied))
    }

    /** VasDolly: an APK without a channel gets the default channel. */
    @Test
    fun noPackagedChannel() {
        // The expected value when the package has no channel written into it.
        assertEquals("ktvmusic", UserInfoProvider.getInstance().userChannel)
    }

    /** ijkplayer on MediaPlayer: the home video view plays a song, keeping the pitch it is given. */
    @Test
    fun videoViewPlaysThroughMediaPlayer() {
        val url = "http://api.example/media/S001.mp4"
        // MediaInfo(60_000, 0) registers a 60-second duration with no preparation delay for this
        // URL, which ShadowMediaPlayer needs before it will prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = TVVideoView(activity)
        activity.setContentView(video)
        video.setVideoPath(url)
        val surface = find(video, SurfaceView::class.java)
        // The fake holder never calls its callbacks, so the test calls surfaceCreated and
        // surfaceChanged itself with a 1280x720 size.
        val holder = shadowOf(surface).fakeSurfaceHolder
        for (callback in holder.callbacks) {
            callback.surfaceCreated(holder)
            callback.surfaceChanged(holder, 0, 1280, 720)
        }
        video.start()
        assertTrue(AppDriver.runUntil { video.isPlaying() })
        // The pitch set is expected to be read back exactly, with zero tolerance.
        video.setAudioPitch(1.25f)
        assertEquals(1.25f, video.getAudioPitch(), 0f)
    }

    /**
     * Returns the first view of the type in depth-first order, the root included.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }
}
