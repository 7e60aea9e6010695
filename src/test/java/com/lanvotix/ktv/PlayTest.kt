/*
 * Exercises song playback: the home preview player, the video screen reached through
 * VideoDetailControllerActivity, queueing through websocket events, next and previous song, play
 * order, picture quality, downloaded files, refused songs and the choice between high and low
 * URLs. ShadowMediaPlayer's info provider records every source the platform player opens in
 * opened, and tests count those opens per URL. started pulls activities the app asked for from the
 * shadow application's queue of started intents. showSurface hands surfaces to the players by
 * hand.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.widget.video.TVVideoView
import com.lanvotix.ktv.widget.video.VideoPlayerAndroidView
import com.lanvotix.ktv.widget.video.media.IjkVideoView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer
import java.io.File

/** Playing a song from the home screen: the video screens, next song and play order, the URL rules, the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class PlayTest {
    /** What the platform's media decoder was asked to open, in order. */
    private val opened = ArrayList<DataSource>()

    /**
     * Every source is logged, then given media info 36,000,000 ms long (ten hours) with no
     * preparation delay, so no song ends during a test.
     */
    @Before
    fun decoder() = ShadowMediaPlayer.setMediaInfoProvider { opened.add(it); ShadowMediaPlayer.MediaInfo(36_000_000, 0) }

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun choosingASongPlaysTheServersUrlAndNextSongTheQueuesNext() {
        val main = home()
        // Queued before choosing, so these songs fill the video screen's waiting list.
        queue("S004", "S005", "S007")
        val video = choose(main, "S001") as VideoDetailActivity
        assertEquals("S001", StubServer.lastParams("/play")!!["songscode"])
        assertTrue(player(video).getBaseVideoView() is VideoPlayerAndroidView) // PLAYER_TYPE 3, the server's
        showSurface(video)
        // Exactly one open of S001's URL; a second one would be a retry or a reload.
        assertTrue(AppDriver.runUntil { opens(media("S001")) == 1 && player(video).isPlaying() })

        assertTrue(AppDriver.runUntil { !video.mVideoBottom!!.getStandListData().isNullOrEmpty() })
        // The first waiting song is the one nextSong must play, and it must also be reported to
        // /addplaysongs.
        val next = video.mVideoBottom!!.getStandListData()!![0].code
        video.mVideoBottom!!.nextSong()
        assertTrue(AppDriver.runUntil { opens(media(next)) == 1 })
        assertEquals(next, StubServer.lastParams("/addplaysongs")!!["songscode"])
    }

    /** A video that fails while it plays is opened once more and plays. */
    @Test
    fun aVideoThatFailsIsOpenedAgainAndPlays() {
        ShadowMediaPlayer.setMediaInfoProvider {
            opened.add(it)
            // Only the first open of S001 gets an error, at 1,000 ms. opens already counts the
            // source logged on the line above, so the reopen plays without error.
            ShadowMediaPlayer.MediaInfo(36_000_000, 0).apply { if (it == DataSource.toDataSource(media("S001")) && opens(media("S001")) == 1) scheduleErrorAtOffset(1_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) }
        }
        val video = choose(home(), "S001") as VideoDetailActivity
        showSurface(video)
        assertTrue(AppDriver.runUntil { opens(media("S001")) == 2 && player(video).isPlaying() })
    }

    @Test
    fun inPlayerControls() {
        val main = home()
        queue("S004", "S005")
        val video = choose(main, "S001") as VideoDetailActivity
        showSurface(video)
        assertTrue(AppDriver.runUntil { player(video).isPlaying() })
        val bottom = video.mVideoBottom!!
        // Pausing is checked at once; resuming is awaited.
        bottom.setVideoPauseOrPlay()
        assertFalse(player(video).isPlaying())
        bottom.setVideoPauseOrPlay()
        assertTrue(AppDriver.runUntil { player(video).isPlaying() })

        AppDriver.click(bottom.findViewById(R.id.video_picture_quality)) // picture quality: the low picture
        assertTrue(AppDriver.runUntil { video.supportFragmentManager.findFragmentByTag("ShowPictureQualityDialog") != null })
        val quality = video.supportFragmentManager.findFragmentByTag("ShowPictureQualityDialog") as DialogFragment
        // ll_left in the quality dialog picks the low picture, which reopens the song from its
        // _low URL.
        quality.requireDialog().findViewById<View>(R.id.ll_left).performClick()
        assertTrue(AppDriver.runUntil { opens("http://api.example/media/S001_low.mp4") == 1 })

        assertTrue(AppDriver.runUntil { !bottom.getStandListData().isNullOrEmpty() })
        // Opens are counted from here, so next and previous must each add exactly one.
        val n = opened.size
        bottom.nextSong()
        assertTrue(AppDriver.runUntil { opened.size == n + 1 })
        EventBus.getDefault().post(WebSocketDataEvent("play_last", "", "", "", null)) // the previous song
        assertTrue(AppDriver.runUntil { opened.size == n + 2 })
        // The previous song is S001 again, at whichever quality is in force.
        assertTrue(opened.last().let { it == DataSource.toDataSource(media("S001")) || it == DataSource.toDataSource("http://api.example/media/S001_low.mp4") })
    }

    @Test
    fun otherPlayerTypesPlayThroughIjk() {
        val main = home()
        // With playType 1 the video view is an IjkVideoView, yet the decoder must still see S001's
        // URL opened once.
        UserInfoProvider.getInstance().playType = 1
        val video = choose(main, "S001") as VideoDetailActivity
        assertTrue(player(video).getBaseVideoView() is IjkVideoView)
        showSurface(video)
        assertTrue(AppDriver.runUntil { opens(media("S001")) == 1 && player(video).isPlaying() })
    }

    @Test
    fun thePreviewPlaysAFreeSongWhenTheQueueIsEmpty() {
        val main = home()
        // The code the preview requested from /play when home came up.
        val code = StubServer.lastParams("/play")!!["songscode"]!!
        val asked = StubServer.requests()
        // The free list must be fetched before /play; indexOf gives -1 when it was never fetched,
        // which falls outside the range.
        assertTrue(asked.indexOf("/new_topics_songs") in 0 until asked.indexOf("/play")) // the free list
        assertTrue(AppDriver.runUntil { opens(media(code)) == 1 && player(main).isPlaying() })
    }

    @Test
    fun aDownloadedSongPlaysFromItsFileWithoutAskingTheServer() {
        val main = home()
        // An empty file named after the song code in the app's music folder counts as downloaded.
        val file = File(FilesUtils.APP_MUSIC_PATH, "S004.mp4").apply { parentFile!!.mkdirs(); writeText("") }
        val asked = StubServer.requests().size
        val video = choose(main, "S004") as VideoDetailActivity
        // Only requests made after choosing are looked at.
        assertFalse("/play" in StubServer.requests().drop(asked))
        showSurface(video)
        assertTrue(AppDriver.runUntil { opens(file.absolutePath) == 1 })
    }

    @Test
    fun aRefusedSongClosesWithAToastAnd1005OpensTheVipPage() {
        val main = home()
        // Null means the controller closed without starting the video screen.
        assertNull(choose(main, "S999"))
        assertTrue(ShadowToast.showedToast("歌曲不存在"))

        assertNull(choose(main, "S002")) // a VIP song, the user unpaid
        assertTrue(ShadowToast.showedToast("该歌曲需要开通会员"))
        // started fails unless the app asked for the VIP page.
        assertNotNull(started(VipAccountActivity::class.java))
    }

    @Test
    fun highOrLowUrl() {
        // The settings are layered: the server's value, then the song's type, then the user's
        // setting, then the current video's setting, each later one winning.
        val p = UserInfoProvider.getInstance()
        // Sorts the URL that getPlayUrl passes to its callback into high, low or the URL itself;
        // out is read after getPlayUrl returns, so the callback must run before it returns.
        fun url(low: String, type: String): String {
            var out = ""
            p.getPlayUrl("http://h/a.mp4", low, type) { out = it }
            return if (out == "http://h/a.mp4") "high" else if (out == low) "low" else out
        }
        val low = "http://h/a_low.mp4"
        p.setServerPictureSet(-1)
        assertEquals("high", url("", "0"))   // no low URL
        assertEquals("low", url(low, "0"))   // the server allows no high quality
        p.setServerPictureSet(0)
        assertEquals("high", url(low, "0"))  // nothing set: the song's default type
        assertEquals("low", url(low, "1"))
        p.setPictureSet(1)
        assertEquals("low", url(low, "0"))   // the user's setting
        p.setCurrentVideoPictureSet(0)
        assertEquals("high", url(low, "1"))  // this video's setting wins
    }

    @Test
    fun playOrderRulesForNextSong() {
        val main = home()
        queue("S004", "S005", "S007")
        val video = choose(main, "S001") as VideoDetailActivity
        showSurface(video)
        assertTrue(AppDriver.runUntil { opens(media("S001")) == 1 })
        val bottom = video.mVideoBottom!!
        // At least two waiting songs are needed: one for shuffle and the rest for the in-order
        // steps.
        assertTrue(AppDriver.runUntil { bottom.getStandListData()!!.size >= 2 })
        val left = { bottom.getStandListData()!!.size }
        // The number of /addplaysongs requests so far; repeat-one must add none.
        val moves = { StubServer.requests().count { it == "/addplaysongs" } }
        val before = moves()

        bottom.switchPlayOrder(3) // repeat one: the same song again, the queue untouched
        bottom.nextSong()
        assertTrue(AppDriver.runUntil { opens(media("S001")) == 2 })
        assertEquals(before, moves())

        bottom.switchPlayOrder(2) // shuffle: some song of the queue
        val queued = bottom.getStandListData()!!.map { it.code }
        bottom.nextSong()
        // Shuffle takes one song off the queue, whichever one it plays.
        assertTrue(AppDriver.runUntil { left() == queued.size - 1 })
        assertTrue(StubServer.lastParams("/addplaysongs")!!["songscode"] in queued)

        bottom.switchPlayOrder(1) // in order; an empty queue leaves the video screen
        // Each step removes one song until the queue is empty; one more nextSong then closes the
        // video screen.
        while (left() > 0) {
            val n = left()
            bottom.nextSong()
            assertTrue(AppDriver.runUntil { left() == n - 1 })
        }
        bottom.nextSong()
        assertTrue(AppDriver.runUntil { video.isFinishing })
    }

    /** The home screen once its preview player has asked for its first song. */
    private fun home(): MainActivity {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The preview's /play request is awaited before it is handed a surface.
        assertTrue(AppDriver.runUntil { "/play" in StubServer.requests() })
        showSurface(main)
        return main
    }

    private fun media(code: String) = "http://api.example/media/$code.mp4"

    private fun opens(path: String) = opened.count { it == DataSource.toDataSource(path) }

    private fun player(video: Activity) = video.findViewById<TVVideoView>(R.id.video_view)

    /** Orders songs, as the phone remote's and voice search's songs_add event does. */
    private fun queue(vararg codes: String) {
        // The expected total: requests made so far plus one per code.
        val added = StubServer.requests().count { it == "/addalreadysongs" } + codes.size
        for (code in codes) EventBus.getDefault().post(WebSocketDataEvent("songs_add", "", "", code, null))
        assertTrue(AppDriver.runUntil { StubServer.requests().count { it == "/addalreadysongs" } == added })
        // Three more seconds pass, so later reads see the queue already in place.
        AppDriver.runUntil(3_000) { false }
    }

    /** Picks a song as a list row does; returns the video screen, or null when the controller closed. */
    private fun choose(main: Activity, code: String): Activity? {
        opened.clear() // from here on, what the video screen opens
        // Starts the controller as a list row does; the controller then either starts the video
        // screen or closes.
        VideoDetailControllerActivity.startActivity(main, code, null, null)
        val controller = started(VideoDetailControllerActivity::class.java)!!
        var video: Activity? = null
        // With a 0 ms timeout, started checks pending intents once per round, so the controller
        // closing can also end this loop.
        AppDriver.runUntil { video = started(VideoDetailActivity::class.java, 0); video != null || controller.isFinishing }
        return video
    }

    /**
     * Intents the app asked to start that no call to started has used yet, kept in request order.
     */
    private val intents = ArrayList<Intent>()

    /** Starts, as the system would, the next activity of [type] the app asks for (others wait their turn). */
    private fun <T : Activity> started(type: Class<T>, timeoutMs: Long = 10_000): T? {
        var found: T? = null
        AppDriver.runUntil(timeoutMs) {
            // Moves every pending start request into intents; the loop breaks when the shadow
            // queue returns null.
            while (true) intents.add(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break)
            // The oldest intent for [type] is built into an activity taken through setup; intents
            // for other types stay for later calls.
            intents.firstOrNull { it.component?.className == type.name }?.let {
                intents.remove(it)
                found = Robolectric.buildActivity(type, it).setup().get()
            }
            found != null
        }
        return found
    }

    /** The host's part: the display gives the player its surface (no GPU here). */
    private fun showSurface(video: Activity) {
        AppDriver.runUntil { (find(player(video), TextureView::class.java) ?: find(player(video), SurfaceView::class.java)) != null }
        find(player(video), TextureView::class.java)?.let {
            // The listener is called directly with a 1280x720 texture, as the view would do once
            // attached to a window.
            it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        }
        find(player(video), SurfaceView::class.java)?.let {
            val holder = shadowOf(it).fakeSurfaceHolder
            // Each SurfaceHolder callback is told the surface was created and then sized to
            // 1280x720, in that order.
            for (callback in holder.callbacks) {
                callback.surfaceCreated(holder)
                callback.surfaceChanged(holder, 0, 1280, 720)
            }
        }
    }

    /**
     * Depth-first search for the first view of [type], the view itself included.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }
}
