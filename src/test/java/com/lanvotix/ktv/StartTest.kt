package com.lanvotix.ktv

import androidx.viewpager2.widget.ViewPager2
import com.dorrenor.provider.UserInfoProvider
import com.lanvotix.ktv.activity.AppUpgradeCheckActivity
import com.lanvotix.ktv.splash.ServerHangActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Issue 10: the start from the launcher, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class StartTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun startReachesHomeWithTheServersTabsAndAreas() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        val okBox = listOf("点歌台", "推荐", "综艺", "原唱", "少儿", "应用", "新歌速递")
        AppDriver.runUntil { AppDriver.visibleTexts(main).containsAll(okBox) }
        assertTrue("${AppDriver.visibleTexts(main)}", AppDriver.visibleTexts(main).containsAll(okBox))

        main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(UserInfoProvider.getInstance().getHomeCodePosition("2"), false)
        val recommend = listOf("为你推荐", "热歌榜", "最炫民族风")
        AppDriver.runUntil { AppDriver.visibleTexts(main).containsAll(recommend) }
        assertTrue("${AppDriver.visibleTexts(main)}", AppDriver.visibleTexts(main).containsAll(recommend))
    }

    @Test
    fun serviceDownShowsTheMaintenanceNotice() {
        StubServer.start()
        StubServer.setServiceDown(true)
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
        assertTrue("$texts", texts.containsAll(listOf("监测到新版本：V1.2.0", "新版本 1.2.0")))
    }
}
