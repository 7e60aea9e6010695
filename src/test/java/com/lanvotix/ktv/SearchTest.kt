/*
 * Drives the app under Robolectric to check song and singer search, the nine-key and handwriting
 * keyboards, and voice search. Each test launches the main activity through AppDriver and either
 * opens the search screen or sends a speech broadcast. It then polls the visible texts and the
 * requests StubServer recorded until the expected state appears. The private helpers walk the view
 * tree from the window's decor view to find text views, texts or views of a type. Clicks idle the
 * main looper so posted work runs before the next check, and clickWait and press first wait out
 * AppDriver's click guard for views that ignore quick repeat clicks.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.event.WebSocketSongDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.lanvotix.ktv.activity.SearchSongActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.ui.view.search.SearchSingerResultView
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.dialog.SpeechSearchDialog
import com.lanvotix.ktv.handwriting.CandidateInputView
import com.lanvotix.ktv.handwriting.HandwritingModelManager
import com.lanvotix.ktv.handwriting.HandwritingSurfaceView
import com.sellator.aispeech.aiopen.AIGTOpenReceiver
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/** Searching songs and singers from the home screen's search, and voice search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class SearchTest {
    /**
     * Runs AppDriver.reset after every test, since each test launches activities and changes
     * shared state such as the signed-in user or the language.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /** The home screen's search opens on the hot songs; letters on the full keyboard list the matching songs. */
    @Test
    fun fullKeyboardSearchesSongsFromTheStart() {
        val search = openSearch()
        // Opening the screen requests the hot songs at 16 a page, the same page size the song
        // search sends below.
        assertTrue(StubServer.requests().contains("/new_hot_songs"))
        assertEquals("16", StubServer.lastParams("/new_hot_songs")!!["per_page"])

        // Typing X starts a pinyin-code search; the wait also requires the hot song 晴天 to be gone,
        // so the list was replaced rather than appended to.
        key(search, "X")
        assertTrue(AppDriver.runUntil { shows(search, "共 5 首") && shows(search, "小城故事") && shows(search, "消愁") && !shows(search, "晴天") })
        key(search, "W")
        assertTrue(AppDriver.runUntil { shows(search, "共 1 首") && shows(search, "像我这样的人") && !shows(search, "小城故事") })
        // The last /songs request carries the whole typed text XW as a right_like match on
        // pinyin_code, first page of 16, so each key press resends the full text rather than only
        // the new letter.
        val sent = StubServer.lastParams("/songs")!!
        assertEquals("right_like", sent["filter[0].matchType"])
        assertEquals("pinyin_code", sent["filter[0].matchName"])
        assertEquals("XW", sent["filter[0].matchValue"])
        assertEquals("16", sent["per_page"])
        assertEquals("1", sent["page"])

        // Delete takes one letter off; clear empties the text and the hot songs come back.
        click(search.findViewById<View>(R.id.tv_delete)!!.findViewById(R.id.view_ground)!!)
        assertTrue(AppDriver.runUntil { shows(search, "共 5 首") && shows(search, "小城故事") })
        // After the delete, the search is rerun with the shorter text X, which brings back the
        // five matches.
        assertEquals("X", StubServer.lastParams("/songs")!!["filter[0].matchValue"])
        click(search.findViewById<View>(R.id.tv_clear)!!.findViewById(R.id.view_ground)!!)
        // Clearing returns the hot list; 小城故事 must be gone, so the X results did not linger.
        assertTrue(AppDriver.runUntil { shows(search, "晴天") && !shows(search, "小城故事") })
    }

    /** Nine-key: a key opens its letters, a direction picks one and OK types it; back closes the key typing nothing. */
    @Test
    fun nineKeyTypesTheLetterPicked() {
        val search = openSearch()
        // bv_t9 switches to the nine-key keyboard; a plain click is enough here, while the nine
        // keys themselves need clickWait.
        click(search.findViewById<View>(R.id.bv_t9))
        clickWait(nineKey(search, "W X Y Z"))
        // With W X Y Z open, DPAD_UP picks X and DPAD_CENTER types it, so the search runs with X.
        press(search, KeyEvent.KEYCODE_DPAD_UP)
        press(search, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(AppDriver.runUntil { shows(search, "小城故事") && !shows(search, "晴天") })
        assertEquals("X", StubServer.lastParams("/songs")!!["filter[0].matchValue"])

        val tuv = nineKey(search, "T U V")
        clickWait(tuv)
        // Back on an open key types nothing: the last search still carries X and the full key
        // board view stays shown.
        press(search, KeyEvent.KEYCODE_BACK)
        assertTrue(AppDriver.runUntil { tuv.isShown }) // back closed the key's letters
        assertEquals("X", StubServer.lastParams("/songs")!!["filter[0].matchValue"])
        assertTrue(search.findViewById<View>(R.id.view_tv_key_board)!!.isShown)

        // Deleting the only letter empties the text, so the hot songs return.
        click(search.findViewById<View>(R.id.tv_delete)!!.findViewById(R.id.view_ground)!!)
        assertTrue(AppDriver.runUntil { shows(search, "晴天") && !shows(search, "小城故事") })
    }

    /** A signed-in user's result row queues its song and opens its player. */
    @Test
    fun resultRowQueuesAndPlays() {
        // Posts to the qrcode endpoint before calling confirmQrLogin, the order both test files
        // use to get a token the server issued.
        StubServer.start()
        OkHttpClient().newCall(Request.Builder().url("http://api.example/user/qrcode").post(ByteArray(0).toRequestBody()).build()).execute().close()
        // With the token and phone number stored, the row's add and play buttons do their work
        // instead of asking for log-in.
        UserInfoProvider.getInstance().setLoginData(StubServer.confirmQrLogin("13800000000"), "13800000000")
        val search = openSearch()
        key(search, "X")
        assertTrue(AppDriver.runUntil { shows(search, "小城故事") && !shows(search, "晴天") })
        // The title's parent is the row, which holds the row's add and start buttons.
        val row = textView(search, "小城故事")!!.parent as View
        clickWait(row.findViewById(R.id.rl_add_song)!!)
        // Adding sends the song's code in codes; S006 is the code expected for this row's song.
        assertTrue(AppDriver.runUntil { StubServer.lastParams("/addalreadysongs")?.get("codes") == "S006" })
        assertTrue(AppDriver.runUntil { ShadowToast.showedToast("添加成功") })
        clickWait(row.findViewById(R.id.rl_start_song)!!)
        // Robolectric records started activities rather than running them; nextStartedActivity
        // returns the one the start button launched.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoDetailControllerActivity::class.java.name, next.component!!.className)
    }

    /** The singer tab lists the hot singers, searches singers by letter and opens a singer's songs. */
    @Test
    fun singerTabSearchesSingers() {
        val search = openSearch()
        // Focusing the singer tab, not clicking it, is what switches the screen to singers.
        search.findViewById<View>(R.id.tv_singer).requestFocus()
        assertTrue(AppDriver.runUntil { shows(search, "王菲") })
        // The hot singer list is fetched with the filter isHot = 1 and searchtype 2, while the
        // letter search below uses searchtype 1.
        val hot = StubServer.lastParams("/singers")!!
        assertEquals(listOf("=", "isHot", "1", "2"), listOf(hot["filter[0].matchType"], hot["filter[0].matchName"], hot["filter[0].matchValue"], hot["searchtype"]))

        key(search, "W")
        assertTrue(AppDriver.runUntil { shows(search, "五月天") && !shows(search, "周杰伦") })
        // Walks up from the name's text view through its parents to check that the result sits in
        // a SearchSingerResultView and not in the song list.
        assertTrue(generateSequence(textView(search, "五月天")!!.parent) { it.parent }.any { it is SearchSingerResultView })
        val sent = StubServer.lastParams("/singers")!!
        // Singer search sends the letter as right_like on pinyin_code at 30 a page, against 16 for
        // songs.
        assertEquals(listOf("right_like", "pinyin_code", "W", "1", "30"), listOf(sent["filter[0].matchType"], sent["filter[0].matchName"], sent["filter[0].matchValue"], sent["searchtype"], sent["per_page"]))

        // Clicking the singer's row opens SongListActivity with songListType 4 and the singer's
        // name as extras.
        clickWait(textView(search, "五月天")!!.parent as View)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SongListActivity::class.java.name, next.component!!.className)
        assertEquals(4, next.getIntExtra("songListType", 0))
        assertEquals("五月天", next.getStringExtra("singerName"))
    }

    /** Handwriting: the model check passes; ink the stand-in can't recognise gives no candidates and types nothing. */
    @Test
    fun handwritingWithoutCandidates() {
        val search = openSearch()
        click(search.findViewById<View>(R.id.bv_hand))
        // The pad is looked up by type from the decor view, so it is found however deeply it is
        // nested.
        val pad = find(search.window.decorView, HandwritingSurfaceView::class.java)!!
        // Ink is drawn only after the zh-Hans model reports Ready.
        assertTrue(AppDriver.runUntil { HandwritingModelManager.state("zh-Hans") == HandwritingModelManager.State.Ready })
        // Counts the /songs requests now, so the end of the test can show that the ink started no
        // search.
        val songsBefore = StubServer.requests().count { it == "/songs" }
        val t = SystemClock.uptimeMillis()
        // One stroke of down, move and up over 100 ms, all sharing the same down time t.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60f, 60f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80f, 90f, 0))
        // strokes is private, so reflection reads the ink the pad collected.
        val strokes = HandwritingSurfaceView::class.java.getDeclaredField("strokes").apply { isAccessible = true }
        assertTrue(AppDriver.runUntil { (strokes.get(pad) as List<*>).isEmpty() }) // the keyboard clears the ink once the recogniser answers
        val candidates = find(search.window.decorView, CandidateInputView::class.java)!!
        // texts skips hidden and blank views, so an empty list means no candidate is shown.
        assertTrue(texts(candidates).isEmpty())
        assertEquals(songsBefore, StubServer.requests().count { it == "/songs" })
    }

    /** The websocket's speech_search runs the song search by name on the open search screen. */
    @Test
    fun speechSearchEventSearchesByName() {
        val search = openSearch()
        // Posting to the default EventBus reaches the open search screen; the song name goes in
        // WebSocketSongDataEvent's second argument.
        EventBus.getDefault().post(WebSocketDataEvent("speech_search", "", "", "", WebSocketSongDataEvent("", "甜蜜蜜", "", "")))
        assertTrue(AppDriver.runUntil { shows(search, "甜蜜蜜") && !shows(search, "晴天") })
        val sent = StubServer.lastParams("/songs")!!
        // Spoken searches match on name with right_like, not on pinyin_code.
        assertEquals(listOf("right_like", "name", "甜蜜蜜"), listOf(sent["filter[0].matchType"], sent["filter[0].matchName"], sent["filter[0].matchValue"]))
        UserInfoProvider.getInstance().setLanguage(1) // traditional Chinese, where typed searches send the keyboard's TW text
        // Counting the requests makes the wait end only on a new /songs request.
        val songs = StubServer.requests().count { it == "/songs" }
        EventBus.getDefault().post(WebSocketDataEvent("speech_search", "", "", "", WebSocketSongDataEvent("", "晴天", "", "")))
        assertTrue(AppDriver.runUntil { StubServer.requests().count { it == "/songs" } > songs })
        // Under language 1 the spoken name is still sent exactly as received.
        assertEquals("晴天", StubServer.lastParams("/songs")!!["filter[0].matchValue"])
    }

    /** A voice broadcast naming a song shows its search on the home screen; a singer lists that singer's songs. */
    @Test
    fun voiceBroadcastShowsItsSearch() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The receiver reads the text extra as JSON; common search with only songName set searches
        // by name.
        speak("""{"common":"search","singerName":"","songName":"七里香"}""")
        assertTrue(AppDriver.runUntil { dialog(main)?.view?.let { texts(it).contains("七里香") } == true })
        // The dialog's heading quotes the spoken name.
        assertTrue(texts(dialog(main)!!.view!!).contains("“七里香” 搜索结果"))
        val byName = StubServer.lastParams("/songs")!!
        // Voice broadcasts match with like, while the websocket path uses right_like.
        assertEquals(listOf("like", "name", "七里香"), listOf(byName["filter[0].matchType"], byName["filter[0].matchName"], byName["filter[0].matchValue"]))

        assertTrue(AppDriver.runUntil { AIGTOpenReceiver.isNewSpeechText }) // one voice text a second
        speak("""{"common":"search","singerName":"王菲","songName":""}""")
        assertTrue(AppDriver.runUntil { dialog(main)?.view?.let { texts(it).contains("红豆") } == true })
        val bySinger = StubServer.lastParams("/songs")!!
        assertEquals(listOf("like", "singer", "王菲"), listOf(bySinger["filter[0].matchType"], bySinger["filter[0].matchName"], bySinger["filter[0].matchValue"]))

        // A search the server can't answer asks the user to speak again.
        assertTrue(AppDriver.runUntil { AIGTOpenReceiver.isNewSpeechText })
        // With the service down the search fails and the app shows a toast asking to speak again;
        // the flag is turned back off afterwards so later requests get answers.
        StubServer.setServiceDown(true)
        speak("""{"common":"search","singerName":"","songName":"晴天"}""")
        assertTrue(AppDriver.runUntil { ShadowToast.showedToast("非常抱歉无您要搜索的歌曲，请从新语音输入") })
        StubServer.setServiceDown(false)
    }

    /** A voice command the app doesn't know, a broken text or none does nothing. */
    @Test
    fun unknownVoiceCommandDoesNothing() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Runs the looper for 2 seconds on a condition that never holds, so requests from start-up
        // are in before the count.
        AppDriver.runUntil(2_000) { false }
        val before = StubServer.requests().size
        val heard = ArrayList<Any>()
        // An anonymous subscriber records every WebSocketDataEvent, to show that none of the three
        // inputs becomes one.
        val listener = object {
            @Subscribe
            fun onEvent(e: WebSocketDataEvent) { heard.add(e) }
        }
        EventBus.getDefault().register(listener)
        // The unknown action Dance, then text that is not JSON, then a broadcast with an action
        // extra but no text; each wait lets the receiver accept the next text.
        speak("""{"common":"control","action":"Dance","PlaySongIndex":""}""")
        assertTrue(AppDriver.runUntil { AIGTOpenReceiver.isNewSpeechText })
        speak("""not json""")
        assertTrue(AppDriver.runUntil { AIGTOpenReceiver.isNewSpeechText })
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.lanvotix.ktv.action.speech.control").putExtra("action", "Dance"))
        assertTrue(AppDriver.runUntil { AIGTOpenReceiver.isNewSpeechText })
        EventBus.getDefault().unregister(listener)
        // Nothing happened: no event, no dialog, no started activity and no new request.
        assertTrue(heard.isEmpty())
        assertNull(dialog(main))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(before, StubServer.requests().size)
    }

    /**
     * Opens search from the home screen's search tile and waits for the hot song 晴天, the state
     * each test starts from.
     */
    private fun openSearch(): SearchSongActivity {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        clickWait(main.findViewById<View>(R.id.view_search).findViewById(R.id.view_ground))
        // startNext brings up the activity the tile's click started.
        val search = AppDriver.startNext() as SearchSongActivity
        assertTrue(AppDriver.runUntil { shows(search, "晴天") })
        return search
    }

    private fun speak(text: String) {
        // Sends the speech broadcast action with the spoken text in the text extra.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.lanvotix.ktv.action.speech.control").putExtra("text", text))
    }

    /**
     * Returns null when no SpeechSearchDialog fragment is attached, which
     * unknownVoiceCommandDoesNothing relies on.
     */
    private fun dialog(main: AppCompatActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<SpeechSearchDialog>().firstOrNull()

    /** Clicks the full keyboard's key with this letter. */
    private fun key(activity: Activity, letter: String) =
        click(textView(activity.findViewById(R.id.view_tv_key_board), letter)!!)

    /** The blank area of the nine-key keyboard's key with these letters, which opens it. */
    private fun nineKey(activity: Activity, letters: String): View =
        (textView(activity, letters)!!.parent as View).findViewById(R.id.rl_layout)

    private fun press(activity: Activity, code: Int) {
        AppDriver.pastClickGuard() // the keyboard ignores presses within 500 ms of the last click it took
        // Key events go straight to the activity's onKeyDown, and the looper idles afterwards so
        // their effects show.
        activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(v: View) {
        // Idling the main looper runs what the click posted before the caller checks; this click
        // does not wait out the guard.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** For the views that ignore a click within 500 ms (real time) of the last one. */
    private fun clickWait(v: View) {
        AppDriver.pastClickGuard()
        click(v)
    }

    private fun shows(activity: Activity, text: String) = AppDriver.visibleTexts(activity).contains(text)

    private fun textView(root: View, text: String): TextView? {
        // Depth-first search for the first shown TextView whose whole text equals text; hidden
        // matches are skipped.
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun textView(activity: Activity, text: String) = textView(activity.window.decorView, text)

    private fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        // Collects shown, non-blank texts in depth-first order, parent before children.
        if (root is TextView && root.isShown && root.text.isNotBlank()) out.add(root.text.toString())
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(texts(root.getChildAt(i)))
        return out
    }

    private fun <T : View> find(v: View, type: Class<T>): T? {
        // Depth-first search returning the first view, parent before children, that is an instance
        // of type.
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }
}
