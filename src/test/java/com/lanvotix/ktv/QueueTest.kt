/*
 * Drives the queue, favourites, history, download and cache screens end to end under Robolectric,
 * and checks the app's local tables against the stub server's lists. Each test first sets up the
 * server over HTTP with call and login, then launches the home screen through AppDriver. It clicks
 * rows and buttons through row and click, and polls with runUntil until the local DAOs, the shown
 * titles and the server agree. login has to run before the home screen launches so the app starts
 * signed in. serveDownloads and freeSpace have to be set before a download is clicked.
 */
package com.lanvotix.ktv

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanvotix.ktv.activity.ClearCacheActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.StandedMusicActivity
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.dialog.ClearMusicDialog
import com.lanvotix.ktv.dialog.InsufficientMemoryDialog
import com.liulishuo.filedownloader.services.FileDownloadService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stubs.server.StubServer
import java.io.File

/** The queue, favourites and history, download and clear cache. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class QueueTest {
    /**
     * JUnit runs this after every test, passed or failed, so each test starts from whatever
     * AppDriver.reset leaves.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The test's own HTTP client, used by call for every request the test makes itself rather than
     * through the app.
     */
    private val http = OkHttpClient()

    /** A request to the stub server, as the user's phone or an earlier session would make it. */
    private fun call(path: String, token: String?, vararg query: Pair<String, String>): JsonObject {
        // Every path is resolved against the same host. addQueryParameter percent-encodes each
        // pair, so a comma-joined code list goes through as one parameter value.
        val url = "http://api.example$path".toHttpUrl().newBuilder()
        query.forEach { url.addQueryParameter(it.first, it.second) }
        // Every request is a POST with an empty body, and all parameters travel in the query
        // string.
        val request = Request.Builder().url(url.build()).post(ByteArray(0).toRequestBody())
        // A null token sends no Authorization header, as the two SMS calls in login do before a
        // token exists.
        token?.let { request.header("Authorization", "Bearer $it") }
        // use closes the response once its body is read. A reply that isn't a JSON object, or has
        // no body, throws and fails the test.
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signs in by SMS at the server and keeps the token as the app's login does. */
    private fun login(phone: String = "13900000014"): String {
        // The stub is started here, so it is running before the first call in every test that logs
        // in.
        StubServer.start()
        call("/user/send_sms", null, "phone" to phone, "prefix" to "86")
        // The verification code comes from StubServer.smsCodeFor rather than a message, and is
        // asked for after send_sms for the same phone and prefix.
        val data = call("/user/sms_login", null, "phone" to phone, "prefix" to "86", "verifcode" to StubServer.smsCodeFor(phone))
        // The token sits at data.token of the reply. If it is missing, the test fails here before
        // any screen opens.
        val token = data.getAsJsonObject("data")["token"].asString
        // The token is stored in UserInfoProvider before any activity is launched, so the app
        // starts as the signed-in user.
        UserInfoProvider.getInstance().setLoginData(token, phone)
        return token
    }

    /**
     * Reads one of the user's server lists as one field per item: code by default, id in the sync
     * test. It asks for up to 100 per page, so the 31 songs of the largest test fit in one page,
     * and the server's order is kept.
     */
    private fun server(path: String, token: String, field: String = "code") =
        call(path, token, "per_page" to "100").getAsJsonObject("data").getAsJsonArray("data").map { it.asJsonObject[field].asString }

    /**
     * Codes of the local queue, newest first. The tests expect null, not an empty list, once the
     * table has been cleared.
     */
    private fun localQueue() = KoinJavaComponent.get<AlreadySongDao>(AlreadySongDao::class.java).rowQueryDataListDesc()?.map { it.code }
    /**
     * The local history's codes, also newest first, and null once the table has been cleared.
     */
    private fun localHistory() = KoinJavaComponent.get<HistorySongDao>(HistorySongDao::class.java).rowQueryDataListDesc()?.map { it.code }

    /** The row at [position] of a SongListView, scrolled to and laid out. */
    private fun row(list: View, position: Int): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows come after the server replies, so this waits until the adapter holds at least
        // position + 1 items.
        AppDriver.runUntil { (recycler.adapter?.itemCount ?: 0) > position }
        // Only rows near the visible area have views, so the list is scrolled first and then run
        // until the layout manager has laid out that position.
        recycler.scrollToPosition(position)
        AppDriver.runUntil { recycler.layoutManager?.findViewByPosition(position) != null }
        return recycler.layoutManager!!.findViewByPosition(position)!!
    }

    /** The rows' song names; the queue's first row (the song playing) as "name-singer". */
    private fun titles(list: View): List<String> {
        // The item count is read once. Each row is then fetched through row, which scrolls
        // off-screen rows into view; for example, a queue of one playing song and two ordered ones
        // gives three titles, and the tests drop the first.
        val count = list.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0
        return (0 until count).map { i ->
            val current = row(list, i).findViewById<TextView>(R.id.tv_current_music)
            (if (current.visibility == View.VISIBLE) current else row(list, i).findViewById<TextView>(R.id.tv_title)).text.toString()
        }
    }

    /**
     * Clicks as a remote would, once the app's 500 ms click guard (BaseConstants.isFastDoubleClick, real time)
     * lets it through: the home player's song ends set the guard too (here every song after the first ends
     * at once, as no display gives the player a surface).
     */
    private fun click(v: View) {
        AppDriver.pastClickGuard()
        // performClick calls the view's click listener at once, without touch events or a change
        // of focus.
        v.performClick()
    }

    /** Runs until the screen's request dialog (shown while it waits for the server) has closed. */
    private fun settle() = assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing != true })

    private fun songList(main: Activity, topic: String): View {
        // startActivity only asks for the screen. AppDriver.startNext creates the activity that
        // was asked for, and view_list in it is the list that row and titles read.
        SongListActivity.startActivity(main, 3, topic, "", "", "")
        return AppDriver.startNext()!!.findViewById(R.id.view_list)
    }

    /** The ordered-songs screen, from the home screen's top bar, on tab [tab] (0 queue, 1 favourites, 2 history). */
    private fun queueScreen(main: Activity, tab: Int = 0): StandedMusicActivity {
        // The top bar's view_sort opens the ordered-songs screen. The cast fails the test if
        // another screen starts instead.
        click(main.findViewById(R.id.view_sort))
        val screen = AppDriver.startNext() as StandedMusicActivity
        if (tab > 0) {
            // A tab takes the focus once it shows its count: until the screen's totals load it has no text and no width.
            val label = screen.findViewById<TextView>(if (tab == 1) R.id.btv_collect_song else R.id.btv_history_song)
            assertTrue(AppDriver.runUntil { label.text.isNotEmpty() })
            // The tab is chosen by focus rather than by a click. requestFocus returns false while
            // the label cannot take focus, which fails the assertion.
            assertTrue(label.requestFocus())
            // Until the tab's songs come, the list still shows the queue, whose first row is the song playing.
            val rows = screen.mBinding.viewMusicList.findViewById<RecyclerView>(R.id.recycler_view)
            // Waiting for row 0 to lose its now-playing label is how the screen is known to show
            // the tab's own rows. Without this wait, titles could read the queue's rows.
            assertTrue(AppDriver.runUntil { rows.getChildAt(0)?.findViewById<View>(R.id.tv_current_music)?.visibility == View.GONE })
        }
        return screen
    }

    /** The system's part when FileDownloader binds its download service: Robolectric creates no service on bind. */
    private fun serveDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        // Robolectric builds and creates the service. Its onBind binder is registered so that a
        // bindService with this intent gets it.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        // The storage permission is granted too, so a WRITE_EXTERNAL_STORAGE check passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Free space of the app's files folder, as the device reports it (4 KB blocks). */
    private fun freeSpace(mb: Int) = ShadowStatFs.registerStats(FilesUtils.getFilePath(), 1 shl 20, mb * 256, mb * 256)

    @Test
    fun orderedSongShowsInQueueOnServerMovesToTopAndIsDeleted() {
        val token = login()
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The classic list, whose first two rows the trailing comment names by code.
        val list = songList(main, "T_CLASSIC") // S004 月亮代表我的心, S005 甜蜜蜜, ...
        click(row(list, 0).findViewById(R.id.rl_add_song))
        click(row(list, 1).findViewById(R.id.rl_add_song))
        // Each order is a background request from the app, so the server's queue is polled until
        // it holds both songs in the order they were ordered.
        assertTrue(AppDriver.runUntil { server("/alreadysongs", token) == listOf("S004", "S005") })

        // Tab 0, the queue, is the default.
        val queue = queueScreen(main).mBinding.viewMusicList
        // Row 0 is the song playing; the local queue reads the latest song_time first.
        assertTrue(AppDriver.runUntil { titles(queue).drop(1) == listOf("甜蜜蜜", "月亮代表我的心") })

        click(row(queue, 2).findViewById(R.id.rl_add_song)) // on a queued row: to the top
        // Moving to the top reorders only the local table. The server's list stays in ordering
        // order, as the next line checks.
        assertTrue(AppDriver.runUntil { localQueue() == listOf("S004", "S005") })
        assertEquals(listOf("S004", "S005"), server("/alreadysongs", token))
        assertEquals(listOf("月亮代表我的心", "甜蜜蜜"), titles(queue).drop(1))

        click(row(queue, 2).findViewById(R.id.rl_collect_song)) // on a queued row: delete
        // The delete reaches the server too, and the row leaves the shown list.
        assertTrue(AppDriver.runUntil { localQueue() == listOf("S004") })
        assertEquals(listOf("S004"), server("/alreadysongs", token))
        assertEquals(listOf("月亮代表我的心"), titles(queue).drop(1))
    }

    @Test
    fun favouriteAndPlayedSongShowOnTheirTabs() {
        val token = login()
        call("/addalreadysongs", token, "codes" to "S001") // ordered in an earlier session
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The home player plays the queued song: it moves to the history, here and on the server.
        assertTrue(AppDriver.runUntil { localHistory() == listOf("S001") && localQueue() == null })
        // The played song is in the server's history as well, and the server's queue is empty,
        // matching the null local queue.
        assertEquals(listOf("S001"), server("/playsongs", token))
        assertEquals(emptyList<String>(), server("/alreadysongs", token))

        // Favourites the first classic row, S004, from the list screen.
        click(row(songList(main, "T_CLASSIC"), 0).findViewById(R.id.rl_collect_song))
        assertTrue(AppDriver.runUntil { server("/favorites", token) == listOf("S004") })
        // The local favourites table fills after the server has the song, so it is polled
        // separately.
        assertTrue(AppDriver.runUntil { KoinJavaComponent.get<CollectSongDao>(CollectSongDao::class.java).rowQueryDataList()?.map { it.code } == listOf("S004") })

        // Each queueScreen call opens a new ordered-songs screen from the home screen. Tab 1 shows
        // favourites; tab 2, two lines down, shows history with the played S001 by its title.
        val favourites = queueScreen(main, 1).mBinding.viewMusicList
        assertTrue(AppDriver.runUntil { titles(favourites) == listOf("月亮代表我的心") })
        val history = queueScreen(main, 2).mBinding.viewMusicList
        assertTrue(AppDriver.runUntil { titles(history) == listOf("晴天") })
    }

    @Test
    fun downloadedSongPlaysFromItsFileAndClearingCacheEmptiesIt() {
        val token = login()
        // The favourite is added directly at the server, so the favourites tab has one row when
        // the app starts.
        call("/addfavorites", token, "songCode" to "S004")
        val main = AppDriver.launchUntil(MainActivity::class.java)
        serveDownloads()
        // 2048 MB registers 2048 × 256 = 524,288 free blocks of 4 KB, which is 2 GB, well above
        // what the app keeps free.
        freeSpace(2048)
        val screen = queueScreen(main, 1)
        val favourites = screen.mBinding.viewMusicList
        click(row(favourites, 0).findViewById(R.id.rl_start_download))
        // The download is saved as the song code plus .mp4 under APP_MUSIC_PATH. The test waits
        // until the file holds some bytes.
        val file = File(FilesUtils.APP_MUSIC_PATH, "S004.mp4")
        assertTrue(AppDriver.runUntil { file.length() > 0 })

        // Requests are counted before the play click, so only requests made after it are checked
        // below.
        val asked = StubServer.requests().size
        click(row(favourites, 0).findViewById(R.id.rl_start_song))
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can then take
        // it.
        assertTrue(AppDriver.runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val play = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, play.component!!.className)
        // The player gets the local file's path, and no /play request follows the click.
        assertEquals(file.absolutePath, play.getStringExtra(VideoDetailActivity.VIDEO_PATH_KEY))
        assertFalse(StubServer.requests().drop(asked).contains("/play"))

        // clear_cache_view on the ordered-songs screen opens ClearCacheActivity.
        click(screen.findViewById(R.id.clear_cache_view))
        val cache = AppDriver.startNext() as ClearCacheActivity
        val size = cache.findViewById<TextView>(R.id.tv_memory)
        // The size label is polled until it shows something other than empty or 0, meaning the
        // stored file has been counted.
        assertTrue(AppDriver.runUntil { size.text.toString() !in listOf("", "0") })
        click(cache.findViewById(R.id.view_clear))
        // The clear takes effect within the click: the label reads 0 and the file is gone without
        // any more running.
        assertEquals("0", size.text.toString())
        assertFalse(file.exists())
    }

    @Test
    fun notLoggedInAddCollectAndDownloadOpenTheLoginScreen() {
        // login is never called in this test, so no token is stored before launch.
        val main = AppDriver.launchUntil(MainActivity::class.java)
        val first = row(songList(main, "T_CLASSIC"), 0)
        // Order, favourite and download on the first row must each open the login screen instead
        // of acting.
        for (button in listOf(R.id.rl_add_song, R.id.rl_collect_song, R.id.rl_start_download)) {
            click(first.findViewById(button))
            // nextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started. A null intent fails the assertion.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(UserLoginActivity::class.java.name, next?.component?.className)
        }
        // No order or favourite request reaches the server either.
        assertFalse(StubServer.requests().any { it == "/addalreadysongs" || it == "/addfavorites" })
    }

    @Test
    fun startKeepsLocalTablesInStepWithTheServerPages() {
        val token = login()
        // Free songs only: a paid one, unpaid, comes without a URL and the player skips on to the next.
        val free = listOf("S001", "S004", "S005", "S007", "S010", "S012", "S014", "S015", "S017", "S019", "S020")
        // Picks free[it % 11] for it from 1 to 31: 1 gives S004, 10 gives S020, 11 wraps to S001,
        // and 31 % 11 = 9 gives S019. So 31 codes cycle through the eleven free songs.
        call("/addalreadysongs", token, "codes" to (1..31).joinToString(",") { free[it % free.size] })
        // Two favourites, S004 then S005, and, in the lines below, two played songs, S007 then
        // S010.
        call("/addfavorites", token, "songCode" to "S004")
        call("/addfavorites", token, "songCode" to "S005")
        listOf("S007", "S010").forEach { call("/addplaysongs", token, "songscode" to it) }
        AppDriver.launchUntil(MainActivity::class.java)
        // The queue comes in two pages of 30; the home player then plays one of its songs.
        assertTrue(AppDriver.runUntil { localQueue()?.size == 30 && localHistory()?.size == 3 })
        val ids = KoinJavaComponent.get<AlreadySongDao>(AlreadySongDao::class.java).rowQueryDataList()!!.map { it.id }
        // Local rows carry the server's ids. The two sets must match, whatever order each side
        // lists them in.
        assertEquals(server("/alreadysongs", token, "id").toSet(), ids.toSet())
        // The history matches the server's history in the same order.
        assertEquals(server("/playsongs", token), localHistory())
        // Favourites are newest first, S005 before S004, both in the table and in the provider's
        // collectSongList.
        assertTrue(AppDriver.runUntil { KoinJavaComponent.get<CollectSongDao>(CollectSongDao::class.java).rowQueryDataList()?.map { it.code } == listOf("S005", "S004") })
        assertEquals(listOf("S005", "S004"), UserInfoProvider.getInstance().collectSongList)
    }

    @Test
    fun downloadWithoutFreeSpaceShowsInsufficientMemory() {
        val token = login()
        call("/addfavorites", token, "songCode" to "S004")
        val main = AppDriver.launchHome() // settle() reads the latest dialog
        serveDownloads()
        freeSpace(100) // the app keeps 500 MB free
        val screen = queueScreen(main, 1)
        val first = row(screen.mBinding.viewMusicList, 0)
        // Waits out the request dialog of the tab's load, so the check after the click sees only a
        // dialog the click itself would show.
        settle()
        click(first.findViewById(R.id.rl_start_download))
        // Asking for the song's address would show the wait dialog within the click.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        // InsufficientMemoryDialog is added as a fragment of the ordered-songs screen after the
        // click has been handled.
        assertTrue(AppDriver.runUntil { screen.supportFragmentManager.fragments.any { it is InsufficientMemoryDialog } })
    }

    @Test
    fun clearEmptiesQueueAndHistoryOnlyWhenTheServerAgrees() {
        val token = login()
        // Two songs are queued. The home player plays one, leaving one in the queue and one in the
        // history.
        call("/addalreadysongs", token, "codes" to "S004,S005")
        val main = AppDriver.launchHome() // settle() reads the latest dialog
        assertTrue(AppDriver.runUntil { localQueue()?.size == 1 && localHistory()?.size == 1 }) // one song played
        val screen = queueScreen(main)
        // Opens the clear dialog on the tab in focus and confirms it, waiting out the request
        // dialog before and after.
        fun clearList() {
            settle()
            click(screen.findViewById<View>(R.id.view_song_clear).findViewById(R.id.view_ground))
            assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            // tv_config is the ClearMusicDialog button clicked to confirm.
            click(screen.supportFragmentManager.fragments.first { it is ClearMusicDialog }.requireView().findViewById(R.id.tv_config))
            settle()
        }
        // With the service down, the clear fails: the local queue keeps its song, and the server,
        // once back up, still has it.
        StubServer.setServiceDown(true)
        clearList()
        assertEquals(1, localQueue()?.size)
        StubServer.setServiceDown(false)
        assertEquals(1, server("/alreadysongs", token).size)

        // With the server up, the same steps empty both the local queue and the server's.
        clearList()
        assertEquals(null, localQueue())
        assertEquals(emptyList<String>(), server("/alreadysongs", token))

        // Focusing the history tab makes the same clear act on the history, on both sides.
        assertTrue(screen.findViewById<View>(R.id.btv_history_song).requestFocus())
        clearList()
        assertEquals(null, localHistory())
        assertEquals(emptyList<String>(), server("/playsongs", token))
    }
}
