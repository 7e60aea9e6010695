/*
 * Opens one screen of each Android component kind and checks the text it ends up showing. Each
 * screen is reached the way the app reaches it: MainActivity is launched through AppDriver,
 * SingerListActivity through its own startActivity, the exit dialog through the back key, and the
 * speech service from the intent the app has already started. Screens fill their content
 * asynchronously, so every check is polled through AppDriver.runUntil rather than asserted once.
 * The texts helper reads what a fragment, activity or dialog shows, and tolerates a root that does
 * not exist yet.
 */
package com.lanvotix.ktv

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.ui.fragment.home.OKBoxFragment
import com.dorrenor.event.WebSocketDataEvent
import com.lanvotix.ktv.activity.SingerListActivity
import com.lanvotix.ktv.dialog.ExitAppNoticeDialog
import com.sellator.aispeech.aiopen.AIOpenService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One screen of each kind, opened through its real entry, showing what its layout binds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class ScreensTest {
    /**
     * Used to take the services the app has started and to send the speech broadcast.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Collects the non-blank text of shown TextViews under v in depth-first order. A view that is
     * not shown ends the walk of its whole subtree, and a null root gives an empty list, so
     * callers can pass the view of a fragment or dialog that has not been created yet.
     */
    private fun texts(v: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    /** A fragment: the home screen's pager shows the song stand tab with its topics and the hot songs. */
    @Test
    fun homeFragment() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // A lambda rather than a value, because the pager can create or swap fragments while
        // runUntil polls; only a resumed fragment whose view is on screen counts, so a page that
        // is off screen is ignored even though it has the same class.
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<OKBoxFragment>().firstOrNull { it.isResumed && it.view?.isShown == true } }
        val want = listOf("新歌速递", "热歌榜", "经典老歌", "晴天")
        assertTrue(AppDriver.runUntil { texts(shown()?.view).containsAll(want) })
    }

    /** An activity: the singer list, from its startActivity, shows the singer types and, on the first one's focus, its singers. */
    @Test
    fun singerListActivity() {
        SingerListActivity.startActivity(AppDriver.launchUntil(MainActivity::class.java))
        // The cast fails if the next started activity is anything other than the singer list.
        val singers = AppDriver.startNext() as SingerListActivity
        val labels = singers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_label)
        // The labels arrive asynchronously, so focus can only be requested once a first row
        // exists; the singers are expected to appear only after that focus.
        AppDriver.runUntil { labels.childCount > 0 }
        labels.getChildAt(0).findViewById<View>(R.id.tv_title).requestFocus()
        assertTrue(AppDriver.runUntil { AppDriver.visibleTexts(singers).containsAll(listOf("热门歌星", "内地男歌星", "周杰伦", "王菲")) })
    }

    /** A dialog: back on the home screen shows the exit dialog with the exit topics. */
    @Test
    fun exitDialog() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Waits for the exit topics before the back press, so that the dialog can show them.
        AppDriver.awaitExitTopics(main)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Re-read on every poll, because the dialog fragment is added only after the key press has
        // been handled.
        val dialog = { main.supportFragmentManager.fragments.filterIsInstance<ExitAppNoticeDialog>().firstOrNull() }
        assertTrue(AppDriver.runUntil { texts(dialog()?.dialog?.window?.decorView).containsAll(listOf("热门金曲", "新歌速递", "经典老歌")) })
    }

    /** A service: the speech service the app starts hears the car's voice broadcast and passes the command on. */
    @Test
    fun speechService() {
        // nextStartedService removes one intent per call, so the loop skips the other services
        // until it reaches the AIOpenService intent; started!! fails if the app never started that
        // service.
        var started = shadowOf(app).nextStartedService
        while (started != null && started.component?.className != AIOpenService::class.java.name) {
            started = shadowOf(app).nextStartedService
        }
        // The service is built from the intent the app used, so it sees the same extras the app
        // gave it.
        val service = Robolectric.buildService(AIOpenService::class.java, started!!).create()
        val heard = ArrayList<WebSocketDataEvent>()
        // An anonymous object with an @Subscribe method is enough for EventBus to deliver
        // WebSocketDataEvent to it.
        val listener = object {
            @Subscribe
            fun onEvent(e: WebSocketDataEvent) { heard.add(e) }
        }
        EventBus.getDefault().register(listener)
        // A control command with the action ToNext is expected to come out as a next_song event.
        app.sendBroadcast(Intent("com.lanvotix.ktv.action.speech.control")
            .putExtra("text", """{"common":"control","action":"ToNext","PlaySongIndex":""}"""))
        // The result is not asserted here; the assertion below reports what was heard even if
        // nothing arrived.
        AppDriver.runUntil(2_000) { heard.isNotEmpty() }
        // Unregistered because the default EventBus is shared and outlives this test.
        EventBus.getDefault().unregister(listener)
        service.destroy()
        assertEquals(listOf("next_song"), heard.map { it.event })
    }
}
