/*
 * Checks view-layer behaviour: the search screen's keys and song rows, CenterLayoutManager, layout
 * attributes, and the shop grid's focus callback. The tests reach views through bindings such as
 * mBinding and read private fields by reflection instead of relying on visible text. Every click
 * goes through the click helper, which waits out the click guard but does not idle the looper.
 * Results that need a server answer are therefore polled with AppDriver.runUntil. The log-in test
 * gets its token from StubServer's QR flow, and AppDriver.reset after each test clears what it
 * started.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrenor.manager.ScreenManager
import com.lanvotix.ktv.ui.view.home.shop.ShopGridView
import com.lanvotix.ktv.view.ImageAndTextAtTopRadioView
import com.lanvotix.ktv.view.ImageAndTextTopSortBottomView
import com.lanvotix.ktv.view.LinearGradientTextView
import com.lanvotix.ktv.view.LinearGradientView
import org.koin.java.KoinJavaComponent
import com.dorrenor.provider.UserInfoProvider
import com.lanvotix.ktv.activity.SearchSongActivity
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The view layer's rules, on the search screen that joins them and on the centring layout manager. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class ViewsTest {
    /**
     * The application whose shadow records activities started from any screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openSearch(): SearchSongActivity {
        // Starts search directly with argument 0 instead of through the home tile, then waits
        // until song rows are bound.
        SearchSongActivity.startActivity(AppDriver.launchUntil(MainActivity::class.java), 0)
        val search = AppDriver.startNext() as SearchSongActivity
        assertTrue(AppDriver.runUntil { rows(search).childCount > 0 })
        return search
    }

    /**
     * The song list's rows are the children of this RecyclerView that are currently laid out.
     */
    private fun rows(search: SearchSongActivity): RecyclerView =
        search.mBinding.viewMusicList.findViewById(R.id.recycler_view)

    private fun click(v: View) {
        // No looper idle follows the click; the tests either check text that changes at once or
        // wait with runUntil.
        AppDriver.pastClickGuard()
        v.performClick()
    }

    /** The full keyboard's keys type into the search box; delete takes the last letter off, clear empties it. */
    @Test
    fun keyboardEntryAndDelete() {
        val search = openSearch()
        val keys = search.mBinding.viewTvKeyBoard.findViewById<RecyclerView>(R.id.recycler_view)
        // Picks the key whose tv_title text equals label among the keys currently laid out.
        fun key(label: String) = (0 until keys.childCount).map { keys.getChildAt(it).findViewById<TextView>(R.id.tv_title) }
            .first { it.text.toString() == label }
        click(key("X"))
        click(key("C"))
        // Keys update tvSearch at once, without waiting for any search request.
        assertEquals("XC", search.mBinding.tvSearch.text.toString())
        click(search.mBinding.viewChange.findViewById<View>(R.id.tv_delete).findViewById(R.id.view_ground))
        assertEquals("X", search.mBinding.tvSearch.text.toString())
        click(search.mBinding.viewChange.findViewById<View>(R.id.tv_clear).findViewById(R.id.view_ground))
        assertEquals("", search.mBinding.tvSearch.text.toString())
    }

    /** A song row's add, collect and play open the log-in screen for a guest, and do their work once logged in. */
    @Test
    fun songRowClicksNeedLogIn() {
        val search = openSearch()
        fun row(id: Int) = rows(search).getChildAt(0).findViewById<View>(id)
        // Each of the three buttons sends a guest to UserLoginActivity; nextStartedActivity is
        // read after every click, so each button's start is checked on its own.
        for (id in listOf(R.id.rl_add_song, R.id.rl_collect_song, R.id.rl_start_song)) {
            click(row(id))
            assertEquals(UserLoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        assertFalse(StubServer.requests().any { it == "/addalreadysongs" || it == "/addfavorites" })

        // With only the token set, the same clicks now send their requests.
        UserInfoProvider.getInstance().setUserToken(logIn())
        click(row(R.id.rl_add_song))
        click(row(R.id.rl_collect_song))
        assertTrue(AppDriver.runUntil { StubServer.requests().containsAll(listOf("/addalreadysongs", "/addfavorites")) })
        click(row(R.id.rl_start_song))
        assertEquals(VideoDetailControllerActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A token the server issued: the QR log-in a phone confirms. */
    private fun logIn(): String {
        OkHttpClient().newCall(Request.Builder().url("http://api.example/user/qrcode").post(ByteArray(0).toRequestBody()).build())
            .execute().close()
        // confirmQrLogin returns the token once the qrcode request above has been made.
        return StubServer.confirmQrLogin("13800000000")
    }

    /** CenterLayoutManager scrolls the chosen item to the middle of the list. */
    @Test
    fun centreLayoutManagerCentresTheTarget() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        // 50 items of 100 px in a 700 px list, so position 20 starts off screen and has to be
        // scrolled to.
        list.layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 700))
        assertTrue(AppDriver.runUntil { list.childCount > 0 }) // laid out
        list.smoothScrollToPosition(20)
        // Waits for the scroll to settle and for item 20 to be bound.
        assertTrue(AppDriver.runUntil { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && list.findViewHolderForAdapterPosition(20) != null })
        val item = list.findViewHolderForAdapterPosition(20)!!.itemView
        // Centred means the item's midpoint is half the list height: 700 px gives 350, so the item
        // spans 300 to 400.
        assertEquals(list.height / 2, (item.top + item.bottom) / 2)
    }

    /** Layout attributes reach the views: the icon-and-word buttons' text and icon sizes, and the gradient text's start colour. */
    @Test
    fun layoutAttributesAreApplied() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // Sizes are scaled by ScreenManager's widthRadio from Koin: 20 becomes 20 × widthRadio px,
        // checked within half a pixel, and the width 40 × widthRadio is truncated to an int.
        val ratio = KoinJavaComponent.get<ScreenManager>(ScreenManager::class.java).widthRadio
        val sizes = Robolectric.buildAttributeSet().addAttribute(R.attr.TSB_Text_Size, "20").addAttribute(R.attr.TSB_Image_Width, "40").build()
        for (button in listOf(ImageAndTextAtTopRadioView(main, sizes), ImageAndTextTopSortBottomView(main, sizes))) {
            assertEquals(20 * ratio, button.findViewById<TextView>(R.id.tv_text).textSize.toDouble(), 0.5)
            assertEquals((40 * ratio).toInt(), button.findViewById<View>(R.id.iv_image).layoutParams.width)
        }
        val gradient = LinearGradientTextView(main, Robolectric.buildAttributeSet().addAttribute(R.attr.gradient_Start_Color, "#FF112233").build())
        // mStartColor is private and lives on the LinearGradientView inside the text view, so
        // reflection reads it there.
        val start = LinearGradientView::class.java.getDeclaredField("mStartColor").apply { isAccessible = true }
        // 0xFF112233 is a Long in Kotlin; toInt gives the ARGB value, which is negative because
        // alpha is FF.
        assertEquals(0xFF112233.toInt(), start.getInt(gradient.findViewById(R.id.ll_gradient)))
    }

    /** The shop grid tells its caller which cell took focus. */
    @Test
    fun shopGridReportsFocus() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The grid is built in code and added to the content view so that it lays out and can take
        // focus.
        val grid = ShopGridView(main)
        val heard = ArrayList<Pair<Boolean, Int>>()
        grid.setOnFocusChangeListener(object : ShopGridView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) { heard.add(focus to position) }
        })
        main.findViewById<ViewGroup>(android.R.id.content).addView(grid)
        val cells = grid.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppDriver.runUntil { cells.childCount > 1 })
        // Focusing the second cell's image should report the pair (true, 1): focus gained at
        // position 1.
        cells.getChildAt(1).findViewById<View>(R.id.iv_image).requestFocus()
        assertTrue(AppDriver.runUntil { (true to 1) in heard })
    }
}
