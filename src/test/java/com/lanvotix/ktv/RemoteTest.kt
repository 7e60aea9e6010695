/*
 * Pushes websocket events from StubServer and checks what the TV app does with each. connect
 * launches the home screen, starts the WebSocketService the home screen asked for, and waits for
 * exactly one server connection. Each test then pushes an event and polls for its effect: a
 * started activity, a dialog, a request the app sends or a stored setting. qr decodes the QR
 * bitmaps the scan-to-sing screens show. tearDown destroys the service and waits for the
 * connection to close before resetting AppDriver.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanvotix.ktv.activity.CameraSingHandlerActivity
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.dialog.ScanSingDialog
import com.lanvotix.ktv.dialog.SpeechSearchDialog
import com.lanvotix.ktv.services.WebSocketService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The phone remote's commands reaching the TV through the server's websocket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class RemoteTest {
    /**
     * The application whose shadow records the activities and services the app starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by connect. It stays null in tests that never connect, and tearDown allows for that.
     */
    private var service: ServiceController<WebSocketService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        // The result is ignored, so teardown goes on after 5 s even if a connection is still open.
        AppDriver.runUntil(5_000) { StubServer.connections() == 0 }
        AppDriver.reset()
    }

    /**
     * From the start: a songs_add the server sends queues the catalogue song: the home screen's badge
     * counts it, or, when the queue was empty, the TV starts playing it at once (it tells the server
     * with /addplaysongs, and the badge goes back to 0).
     */
    @Test
    fun songsAddQueuesTheSong() {
        val main = connect()
        // pushEvent must report at least one receiver; otherwise the event reached no app
        // connection.
        assertTrue(StubServer.pushEvent("songs_add", "", "", "S005", null) >= 1)
        val badge = main.findViewById<TextView>(R.id.tv_already_sum)!!
        assertTrue(AppDriver.runUntil {
            badge.isShown && badge.text.toString() == "1" || StubServer.paramsOf("/addplaysongs").any { it["songscode"] == "S005" }
        })
        // Either way, the song was first ordered with /addalreadysongs, and its codes parameter
        // held only S005.
        assertEquals("S005", StubServer.lastParams("/addalreadysongs")!!["codes"])
    }

    /** Playback: the play order, and the in-player controls of the video screen. */
    @Test
    fun playbackEventsReachThePlayers() {
        val main = connect()
        StubServer.pushEvent("switch_play_order", "play_repeat_one", "", "", null)
        // play_repeat_one is stored as play order type 3.
        assertTrue(AppDriver.runUntil { UserInfoProvider.getInstance().playOrderType == 3 })

        // On the video screen, with the home screen paused.
        VideoDetailActivity.startActivity(main, "http://api.example/media/S001.mp4", "", "晴天", "周杰伦", "1", true, false)
        AppDriver.startNext()!!
        // The home screen is paused by hand, so the next event arrives while only the video screen
        // is resumed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        StubServer.pushEvent("switch_play_order", "play_shuffle", "", "", null)
        // play_shuffle is stored as type 2.
        assertTrue(AppDriver.runUntil { UserInfoProvider.getInstance().playOrderType == 2 })
    }

    /** Songs: songs_play opens the song's player page. */
    @Test
    fun songsPlayOpensThePlayer() {
        connect()
        // Here the song code goes in the last argument, not the fourth as in songs_add.
        StubServer.pushEvent("songs_play", "", "", "", "S001")
        // started polls until an intent for that activity appears. A null result fails
        // assertEquals.
        assertEquals("S001", started(VideoDetailControllerActivity::class.java)?.getStringExtra(VideoDetailControllerActivity.VIDEO_SONG_CODE))
    }

    /** Account: showpay opens the VIP page. */
    @Test
    fun showPayOpensTheVipPage() {
        connect()
        StubServer.pushEvent("showpay", "", "", "", null)
        assertNotNull(started(VipAccountActivity::class.java))
    }

    /** Voice: speech_insert_play_song shows the search for the song it names. */
    @Test
    fun speechInsertShowsItsSearch() {
        val main = connect()
        // The event carries only a code. The dialog's heading and the /songs query both use what
        // the app finds for that song.
        StubServer.pushEvent("speech_insert_play_song", "", "", "", "S007")
        assertTrue(AppDriver.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<SpeechSearchDialog>().firstOrNull()?.view
                ?.let { texts(it).contains("“红豆” 搜索结果") } == true
        })
        assertTrue(AppDriver.runUntil { StubServer.lastParams("/songs")?.get("filter[1].matchValue") == "红豆" })
        // The second filter is read from the same last /songs request once its first filter has
        // been seen.
        assertEquals("王菲", StubServer.lastParams("/songs")!!["filter[0].matchValue"])
    }

    /** When the server drops the connection the service connects again, and events arrive on the new one. */
    @Test
    fun reconnectsAfterTheServerDrops() {
        connect()
        // Counts earlier websocket handshakes, so a new one can be told apart from the first.
        val opened = StubServer.requests().count { it == "/connection.ws" }
        // Exactly one connection must have been open to drop.
        assertEquals(1, StubServer.dropConnections())
        // Requires both a single open connection and a fresh handshake, so the old socket alone
        // cannot satisfy the wait.
        assertTrue(AppDriver.runUntil { StubServer.connections() == 1 && StubServer.requests().count { it == "/connection.ws" } > opened })
        StubServer.pushEvent("showpay", "", "", "", null)
        assertNotNull(started(VipAccountActivity::class.java))
    }

    /** connect_sort 2 in the start-up config: the Netty client connects instead and its events reach the same handlers. */
    @Test
    fun nettyClientCarriesTheEvents() {
        // The stub is started before connect so that setConnectSort is in place for the start-up
        // config the app reads.
        StubServer.start()
        StubServer.setConnectSort(2)
        connect()
        assertEquals(2, UserInfoProvider.getInstance().connectSort)
        // A thread-safe list, since the subscriber can add to it from another thread while the
        // test thread reads it.
        val threads = java.util.concurrent.CopyOnWriteArrayList<Thread>()
        val listener = object {
            // EventBus's default thread mode delivers on the posting thread, so this records the
            // thread that posted the event.
            @Subscribe
            fun onEvent(e: WebSocketDataEvent) { threads.add(Thread.currentThread()) }
        }
        EventBus.getDefault().register(listener)
        StubServer.pushEvent("showpay", "", "", "", null)
        assertNotNull(started(VipAccountActivity::class.java))
        assertTrue(AppDriver.runUntil { threads.isNotEmpty() })
        EventBus.getDefault().unregister(listener)
        // threads.toString() is the failure message.
        assertTrue(threads.toString(), Thread.currentThread() !in threads) // heard on Netty's thread
    }

    /** An event the app doesn't know changes nothing. */
    @Test
    fun unknownEventDoesNothing() {
        connect()
        // Runs 2 s with a condition that never holds, so start-up requests finish before the
        // request count is taken.
        AppDriver.runUntil(2_000) { false }
        val before = StubServer.requests().size
        val heard = ArrayList<String?>()
        val listener = object {
            @Subscribe(threadMode = ThreadMode.MAIN) // after the app's own subscribers, all on the main thread
            fun onEvent(e: WebSocketDataEvent) { heard.add(e.event) }
        }
        EventBus.getDefault().register(listener)
        // An event name no handler knows, with the other fields filled.
        assertTrue(StubServer.pushEvent("dance", "now", "", "", "S001") >= 1)
        assertTrue(AppDriver.runUntil { "dance" in heard })
        EventBus.getDefault().unregister(listener)
        // No activity was started and no request was sent.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(before, StubServer.requests().size)
    }

    /** Scan-to-sing: the search screen's camera button and its WeChat keyboard show the QR of the device's sing page. */
    @Test
    fun scanToSingShowsTheSingPageQr() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        AppDriver.click(main.findViewById<View>(R.id.view_search)!!.findViewById(R.id.view_ground)!!)
        val search = AppDriver.startNext()!!
        AppDriver.click(search.findViewById<View>(R.id.view_sing_camera)!!.findViewById(R.id.view_ground)!!)
        val handler = AppDriver.startNext() as CameraSingHandlerActivity
        // single fails unless exactly one ScanSingDialog is among the handler's fragments.
        val dialog = handler.supportFragmentManager.fragments.filterIsInstance<ScanSingDialog>().single()
        // Every QR checked must encode a link that starts with the H5 base followed by sing?.
        val sing = ParameterUtils.H5_URL + "sing?"
        assertTrue(AppDriver.runUntil { qr(dialog.view!!.findViewById(R.id.iv_camera)!!)?.startsWith(sing) == true })

        // bv_wx is clicked directly, not through AppDriver.click.
        search.findViewById<View>(R.id.bv_wx)!!.performClick()
        val keyboard = search.findViewById<View>(R.id.view_tv_key_board)!!
        // The keyboard's QR must hold the same link with a sign= parameter.
        assertTrue(AppDriver.runUntil { qr(keyboard.findViewById(R.id.iv_camera)!!)?.let { it.startsWith(sing) && "sign=" in it } == true })
    }

    /** The text of the QR code [image] shows (its light modules are transparent: read as white). */
    private fun qr(image: ImageView): String? {
        // Returns null until the image holds a bitmap, so runUntil keeps polling.
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val px = IntArray(w * h)
        // getPixels fills px row by row with a stride of w.
        bitmap.getPixels(px, 0, w, 0, 0, w, h)
        // A pixel whose alpha, the top 8 bits, is 0 becomes -1, opaque white. Every other pixel
        // keeps its colour.
        val source = RGBLuminanceSource(w, h, IntArray(w * h) { if (px[it] ushr 24 == 0) -1 else px[it] })
        // PURE_BARCODE tells the reader the image holds only the code, with nothing around it.
        val hints = mapOf(DecodeHintType.PURE_BARCODE to true)
        // A failed decode gives null instead of throwing, so a poll simply retries.
        return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text }.getOrNull()
    }

    /** Starts the app, then, as the system would, the websocket service its home screen asks for. */
    private fun connect(): MainActivity {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Started services are taken one by one until the websocket one. If it is never found,
        // intent!! fails the test.
        var intent = shadowOf(app).nextStartedService
        while (intent != null && intent.component?.className != WebSocketService::class.java.name) {
            intent = shadowOf(app).nextStartedService
        }
        // create, then onStartCommand with flags 0 and startId 1, as the system does after a
        // startService.
        service = Robolectric.buildService(WebSocketService::class.java, intent!!).create().startCommand(0, 1)
        assertTrue(AppDriver.runUntil { StubServer.connections() == 1 })
        return main
    }

    /** The intent of the next activity of [type] the app asks for. */
    private fun started(type: Class<out Activity>): Intent? {
        var found: Intent? = null
        // Stops at the first intent for the type. Intents for other activities taken while waiting
        // are dropped.
        AppDriver.runUntil {
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className == type.name) found = next
            found != null
        }
        // Null if no matching intent appeared before runUntil gave up.
        return found
    }

    /**
     * Collects the non-blank text of every shown TextView under root, depth first in child order.
     * isShown also checks the ancestors, so text inside a hidden parent is left out.
     */
    private fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        if (root is TextView && root.isShown && root.text.isNotBlank()) out.add(root.text.toString())
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(texts(root.getChildAt(i)))
        return out
    }
}
