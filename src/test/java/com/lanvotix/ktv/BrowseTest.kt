/*
 * Drives the home screen through AppDriver in Robolectric against StubServer's catalogue and
 * checks what each page shows. Helpers read the view tree: shown lists visible texts and the names
 * of Glide's images, find and click locate and press a view by one of those names, tab and
 * focusRow move focus the way the remote's arrows would, and open picks up the activity the app
 * started next. Waits poll with AppDriver.runUntil and then repeat the check inside an assertion,
 * so a failure prints what was actually shown.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.activity.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/** The home tabs and the pages their tiles open, against the stub server's catalogue. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class BrowseTest {
    /**
     * Clears AppDriver's state after every test.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /** Texts shown under [v], and the last path segment of each picture Glide put there. */
    private fun shown(v: View?): List<String> {
        // Depth-first, parents before children; a view that is not visible hides its whole
        // subtree.
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            // The Glide target tag's text is cut after "model=", up to the next comma, down to its
            // last path segment: a tag containing model=x/y/tile_T_NEW.png, … gives
            // tile_T_NEW.png, and a tag without "model=" adds nothing.
            if (v is ImageView) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()
                ?.substringAfter("model=", "")?.substringBefore(",")?.substringAfterLast('/')?.let { if (it.isNotEmpty()) out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    private fun shown(a: Activity) = shown(a.window.decorView)

    private fun find(v: View, what: String): View? {
        if (v.visibility != View.VISIBLE) return null
        // Only leaf views match, and only when they show exactly one thing: the text itself or the
        // picture tile_<what>.png, so "T_NEW" finds the image named tile_T_NEW.png.
        if (v !is ViewGroup && shown(v).let { it.size == 1 && (it[0] == what || it[0] == "tile_$what.png") }) return v
        // The first match in depth-first order wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), what)?.let { return it }
        return null
    }

    /** Clicks [v] or the nearest parent that listens, as OK on the remote does (after the app's 500 ms double-click guard). */
    private fun click(v: View) {
        var c = v
        while (!c.hasOnClickListeners()) c = c.parent as View
        AppDriver.pastClickGuard()
        c.performClick()
    }

    /** Clicks what shows [what] (a text, or a tile's picture). */
    private fun click(root: View, what: String) = click(checkNotNull(find(root, what)) { "$what not shown in ${shown(root)}" })

    /** Moves the focus to the home label at [i], as the remote's arrows do; returns the page once it shows [expect]. */
    private fun tab(main: MainActivity, i: Int, vararg expect: String): View {
        // Focusing label i is what brings page i up in the home pager.
        focusRow(main.findViewById<View>(R.id.view_home_label).findViewById(R.id.recycler_view), i)
        var page: View? = null
        // The page is looked up again on every poll, because its fragment may be created or
        // resumed only after the focus change.
        AppDriver.runUntil {
            page = main.supportFragmentManager.findFragmentByTag("f$i")?.takeIf { it.isResumed }?.view // the pager's tag for page i
            shown(page).containsAll(expect.toList())
        }
        // Repeats the check so that a timeout fails with the texts actually shown.
        assertTrue("tab $i: ${shown(page)}", shown(page).containsAll(expect.toList()))
        return page!!
    }

    /** Gives the focus to row [i] of [list], as the remote's arrows do. */
    private fun focusRow(list: RecyclerView, i: Int) {
        // The row may not be laid out yet; scrolling to it and waiting up to 5 s gives it a view
        // holder before focusing.
        list.scrollToPosition(i)
        AppDriver.runUntil(5_000) { list.findViewHolderForAdapterPosition(i) != null }
        // Focus goes to the row's first visible focusable view, or to the row itself if it has
        // none.
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        (firstFocusable(row) ?: row).requestFocusFromTouch()
    }

    private fun waitShown(a: Activity, vararg expect: String) {
        AppDriver.runUntil { shown(a).containsAll(expect.toList()) }
        assertTrue("${a.javaClass.simpleName}: ${shown(a)}", shown(a).containsAll(expect.toList()))
    }

    /** Starts the page the app asked for, as the system would, and waits until it shows [expect]. */
    private fun <T : Activity> open(type: Class<T>, vararg expect: String): T {
        var a: Activity? = null
        // Polls until AppDriver starts a pending activity; that first one is checked against type,
        // so an unexpected screen fails here rather than later.
        AppDriver.runUntil { AppDriver.startNext()?.also { a = it } != null }
        assertTrue("opened ${a?.javaClass?.simpleName}, not ${type.simpleName}", type.isInstance(a))
        waitShown(a!!, *expect)
        return type.cast(a)!!
    }

    @Test
    fun everyTabTypeShowsItsAreas() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The catalogue's tabs in order, by type: 1, 2, 0, 3, 4, 8, 5, 6, 9, 10 (11 gets no label).
        tab(main, 0, "tile_T_NEW.png", "热歌榜", "晴天")
        tab(main, 1, "tile_S004.png", "为你推荐")
        tab(main, 2, "tile_V_SHOW.png", "综艺现场")
        tab(main, 3, "tile_T_ORIG.png", "原唱专区", "消愁")
        tab(main, 4, "tile_T_CHILD.png", "tile_S019.png")
        tab(main, 5, "tile_APP_FIT.png")
        tab(main, 6, "tile_T_OPERA.png", "tile_S005.png")
        tab(main, 7, "tile_P01.png", "无线K歌话筒")
        tab(main, 8, "tile_T_LOVE.png", "tile_S009.png")
        // The free modules all show the areas of the type-9 home code.
        tab(main, 9, "tile_T_LOVE.png", "tile_S009.png")
    }

    /** A free module tab whose page failed (its top area then came) asks for the page again when it is shown again. */
    @Test
    fun freeTabAsksAgainForAPageThatFailed() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Only the next body request fails; tops counts the top-area requests made so far, so the
        // wait below sees the one this tab makes.
        StubServer.failOnce("/home_areas_body")
        val tops = StubServer.requests().count { it == "/home_areas_hear" }
        // With nothing expected, tab returns as soon as page 8 is resumed.
        tab(main, 8)
        assertTrue(AppDriver.runUntil { StubServer.requests().count { it == "/home_areas_hear" } > tops })
        // The failed body leaves page 8 without its tile.
        assertFalse("tile_S009.png" in shown(main.supportFragmentManager.findFragmentByTag("f8")!!.view))
        // Switching away and back makes page 8 ask again, and this time it shows both areas.
        tab(main, 9, "tile_S009.png")
        tab(main, 8, "tile_T_LOVE.png", "tile_S009.png")
    }

    @Test
    fun okBoxOpensRankingFreeAndSingerListsAndPages() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        val ok = tab(main, 0, "查看更多", "免费试唱", "歌星点歌", "晴天")
        click(ok, "查看更多")
        val rank = open(SongListActivity::class.java, "热歌榜", "listimg_R_NEW.png", "共 21 首", "晴天")

        // Paging: scrolled to the bottom, the list asks the next page (16 a page) until one comes back empty.
        val list = findType(rank.findViewById(R.id.view_list), RecyclerView::class.java)!!
        // The page numbers requested for the R_HOT list, in request order.
        fun pages() = StubServer.paramsOf("/new_topics_songs").filter { it["treetopics_code"] == "R_HOT" }.map { it["page"] }
        fun toBottom(timeoutMs: Long = 20_000, until: () -> Boolean) {
            // Starting from the top each time makes the smooth scroll travel to the last row
            // again, which is what triggers the next page request.
            list.scrollToPosition(0)
            AppDriver.runUntil(1_000) { list.findViewHolderForAdapterPosition(0) != null }
            list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
            AppDriver.runUntil(timeoutMs, until)
        }
        // 21 rows over two pages, 16 and then 5; the next call waits for the third request, which
        // comes back empty.
        toBottom { pages().size == 2 && list.adapter!!.itemCount == 21 }
        toBottom { pages().size == 3 }
        // The result is ignored: this only gives the list 3 s to make a fourth request before the
        // exact page list is asserted.
        toBottom(3_000) { pages().size > 3 }
        assertEquals(listOf("1", "2", "3"), pages())

        click(ok, "免费试唱")
        open(SongListActivity::class.java, "免费试唱", "共 11 首", "晴天")

        click(ok, "歌星点歌")
        val singers = open(SingerListActivity::class.java, "热门歌星", "综艺歌手")
        val labels = singers.findViewById<RecyclerView>(R.id.recycler_view_label)
        // Focusing a label row, without clicking it, loads that group's singers and their count.
        focusRow(labels, 0)
        waitShown(singers, "共 5 位", "周杰伦", "singer_G07.png")
        focusRow(labels, 10)
        waitShown(singers, "共 3 位", "毛不易", "singer_G08.png")
        // Singer tiles are found by their picture name.
        click(singers.window.decorView, "singer_G05.png")
        open(SongListActivity::class.java, "毛不易", "共 2 首", "消愁", "像我这样的人")
    }

    @Test
    fun tilesOpenTheirPages() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Tab 1's tiles are found by picture: T_NEW opens a song list here, and S015 opens the
        // video screen at the end.
        val rec = tab(main, 1, "tile_T_NEW.png", "tile_S015.png")
        click(rec, "T_NEW")
        open(SongListActivity::class.java, "新歌速递", "共 7 首", "下个路口见")

        val variety = tab(main, 2, "tile_V_SHOW.png", "tile_39.png")
        click(variety, "V_SHOW")
        val detail = open(VarietyDetailActivity::class.java, "综艺现场", "歌手竞演", "选秀金曲")
        // Focusing the first row of the left list shows the season names and that season's songs.
        focusRow(findType(detail.findViewById(R.id.view_variety_left), RecyclerView::class.java)!!, 0)
        waitShown(detail, "第一季", "第二季", "共 3首", "消愁")
        // The home tab's view is still alive behind the detail page, so its second tile can be
        // clicked directly.
        click(variety, "39")
        val more = open(VarietySingerMoreActivity::class.java, "热门专题", "综艺")
        focusRow(more.findViewById(R.id.recycler_view_label), 5)
        waitShown(more, "tile_V_SHOW.png", "综艺现场")

        val original = tab(main, 3, "tile_T_ORIG.png")
        val lately = findType(original, com.lanvotix.ktv.ui.view.home.original.OriginalLatelySingView::class.java)!!
        val tiles = lately.findViewById<RecyclerView>(R.id.recycler_view)
        focusRow(tiles, tiles.adapter!!.itemCount - 1)
        // The last tile of the recent list opens the singer page; its click listener sits on some
        // inner view, which firstClickable finds.
        click(firstClickable(tiles.findViewHolderForAdapterPosition(tiles.adapter!!.itemCount - 1)!!.itemView)!!)
        val singer = open(OriginalSingerActivity::class.java, "tile_T_ORIG.png", "原唱专题", "tile_T_MAINLAND.png")
        // rl_layout_one opens the original song list and rl_layout_two the artist page, whose
        // advert fragment has to reach resumed.
        click(singer.findViewById(R.id.rl_layout_one))
        open(OriginalSingerListActivity::class.java, "原唱专区", "共 5 首", "晴天")
        click(singer.findViewById(R.id.rl_layout_two))
        val artist = open(ArtistDetailActivity::class.java)
        assertTrue(AppDriver.runUntil { artist.supportFragmentManager.fragments.any { it is com.lanvotix.ktv.ui.fragment.advert.AdvertOneFragment && it.isResumed } })

        val shop = tab(main, 7, "无线K歌话筒")
        click(shop, "无线K歌话筒")
        // The shop tile first starts a controller activity, which then starts the detail page
        // checked next.
        open(ShopDetailControllerActivity::class.java)
        open(ShopDetailActivity::class.java, "goods_P01.png", "无线K歌话筒", "199")

        click(tab(main, 1, "tile_S015.png"), "S015")
        val video = open(VideoDetailControllerActivity::class.java)
        // The tile's song code reaches the video screen in its intent and is then sent to the play
        // endpoint.
        assertEquals("S015", video.intent.getStringExtra(VideoDetailControllerActivity.VIDEO_SONG_CODE))
        assertTrue(AppDriver.runUntil { StubServer.paramsOf("/play").any { it["songscode"] == "S015" } })
    }

    /**
     * Depth-first, checking the root itself first and returning the first match.
     */
    private fun <T : View> findType(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) findType(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * The first visible focusable view in depth-first order, root included; only each view's own
     * visibility is checked.
     */
    private fun firstFocusable(v: View): View? {
        if (v.isFocusable && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstFocusable(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The first view with a click listener in depth-first order, regardless of visibility.
     */
    private fun firstClickable(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstClickable(v.getChildAt(i))?.let { return it }
        return null
    }
}
