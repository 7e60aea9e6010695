/*
 * Each test launches the app through AppDriver and checks the first screen it reaches. The first
 * test checks the home tabs and the rows of the recommend page. The second sets the stub server's
 * service down and expects the maintenance screen. The third has the server release version 1.2.0
 * and expects the upgrade check. Server state is always set before the launch, and AppDriver.reset
 * runs after every test.
 */
package com.lanvotix.ktv

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorrenor.provider.UserInfoProvider
import com.lanvotix.ktv.activity.AppUpgradeCheckActivity
import com.lanvotix.ktv.splash.ServerHangActivity
import com.lanvotix.ktv.ui.view.home.HomeDynamicRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The start from the launcher, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class StartTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun startReachesHomeWithTheServersTabsAndAreas() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // All seven labels must show together. The wait ends once containsAll holds, and the
        // assert repeats that check so that a timeout fails with the texts seen as its message.
        val okBox = listOf("点歌台", "推荐", "综艺", "原唱", "少儿", "应用", "新歌速递")
        AppDriver.runUntil { AppDriver.visibleTexts(main).containsAll(okBox) }
        assertTrue("${AppDriver.visibleTexts(main)}", AppDriver.visibleTexts(main).containsAll(okBox))

        // The recommend tab's body: its area's label over one row of picture tiles per list (榜单, 金曲), each laid out with its three tiles.
        val recommend = UserInfoProvider.getInstance().getHomeCodePosition("2")
        // With smoothScroll false the pager jumps straight to the page, so its fragment is created
        // without waiting for an animation.
        main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(recommend, false)
        fun body(): List<String> {
            // This is empty until the page's fragment and its view exist, so the wait below keeps
            // polling instead of failing.
            val page = main.supportFragmentManager.findFragmentByTag("f$recommend")?.view ?: return emptyList() // the pager's tag for the page
            val area = AppDriver.find(page) { it is HomeDynamicRecyclerView } as ViewGroup? ?: return emptyList()
            return (0 until area.childCount).map { area.getChildAt(it) }.map {
                // A row list counts its attached children only once it has a nonzero height, and
                // an unmeasured one reads "no tiles". For example, a label followed by two
                // laid-out lists of three children each gives [为你推荐, 3 tiles, 3 tiles].
                if (it is TextView) it.text.toString() else if (it is RecyclerView && it.height > 0) "${it.childCount} tiles" else "no tiles"
            }
        }
        AppDriver.runUntil { body() == listOf("为你推荐", "3 tiles", "3 tiles") }
        assertEquals(listOf("为你推荐", "3 tiles", "3 tiles"), body())
    }

    @Test
    fun serviceDownShowsTheMaintenanceNotice() {
        StubServer.start()
        StubServer.setServiceDown(true)
        // The server is started and marked down before the launch, so the app's first contact
        // already meets the outage.
        val hang = AppDriver.launchUntil(ServerHangActivity::class.java)
        val texts = AppDriver.visibleTexts(hang)
        assertTrue("$texts", texts.containsAll(listOf("系统维护中，暂时无法点歌", "维护完成后将自动恢复，请稍后再试")))
    }

    @Test
    fun upgradeDueOpensTheUpgradePrompt() {
        StubServer.start()
        StubServer.releaseVersion("1.2.0", false)
        val check = AppDriver.launchUntil(AppUpgradeCheckActivity::class.java)
        val texts = AppDriver.visibleTexts(check)
        // The released version must appear twice, once as V1.2.0 and once as the bare 1.2.0.
        assertTrue("$texts", texts.containsAll(listOf("监测到新版本：V1.2.0", "新版本 1.2.0")))
    }
}
