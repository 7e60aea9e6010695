/*
 * Robolectric tests that launch the whole app against StubServer through AppDriver and check
 * screens and intents for the upgrade, app centre, announcement, exit and log-upload flows. Each
 * test sets server state, such as a release version or the log flag, before launching. It then
 * follows started activities and dialogs with AppDriver.runUntil and the local helpers awaitNext,
 * awaitStarted and dialog. The file-based flows call sameFileRoots between launch and click, so
 * FileProvider and FilesUtils agree on folders. The exit flow installs NoExit only around the exit
 * click, and AppDriver.reset in @After clears Koin, EventBus and the stub server before the next
 * test.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.AppDriver.find
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.lanvotix.ktv.activity.AppUpgradeActivity
import com.lanvotix.ktv.activity.AppUpgradeCheckActivity
import com.lanvotix.ktv.activity.MineApplicationActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.dialog.AdvertisementDialog
import com.lanvotix.ktv.dialog.AppCurrencyTipsDialog
import com.lanvotix.ktv.dialog.ExitAppNoticeDialog
import com.lanvotix.ktv.services.WebSocketService
import com.lanvotix.ktv.ui.view.home.application.ApplicationTopView
import com.lanvotix.ktv.ui.viewmodel.home.MainViewModel
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import stubs.server.StubServer
import java.io.File
import java.nio.file.Paths
import java.security.Permission

/** Maintenance aside (StartTest), the upgrade, app centre, announcement, exit and log upload. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class AroundTest {
    /**
     * A getter rather than a stored value, because each test runs with its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun upgradePromptBlocksBackOnlyWhenMandatory() {
        StubServer.start()
        // With this release, the launch ends on the upgrade check screen and back leaves it open.
        StubServer.releaseVersion("2.0.0", true)
        val mandatory = AppDriver.launchUntil(AppUpgradeCheckActivity::class.java)
        assertTrue(AppDriver.visibleTexts(mandatory).contains("暂不升级"))
        pressBack(mandatory)
        assertFalse(mandatory.isFinishing)

        // Upgrade type 0 is set directly in UserInfoProvider; the check screen restarted after it
        // lets back finish it.
        UserInfoProvider.getInstance().setAppUpGradeType(0)
        AppUpgradeCheckActivity.startActivity(mandatory)
        val optional = AppDriver.startNext()!!
        pressBack(optional)
        assertTrue(optional.isFinishing)
    }

    @Test
    fun upgradeDownloadsThePackageThenStartsItsInstall() {
        StubServer.start()
        StubServer.releaseVersion("1.5.0", false)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val check = AppDriver.launchUntil(AppUpgradeCheckActivity::class.java)
        // Called after the launch and before the click, so the download's path and the install
        // URI's root agree.
        sameFileRoots()
        AppDriver.click(check.findViewById(R.id.btv_upgrade))
        // The upgrade screen opens first, then the install view intent follows once the download
        // ends.
        val upgrade = awaitNext()
        val install = awaitStarted(Intent.ACTION_VIEW)
        assertEquals("已下载100%", upgrade.findViewById<TextView>(R.id.tv_progress).text.toString())
        // The install goes through FileProvider: a content URI under this app's authority, with
        // read permission granted and a path ending in /install.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.lanvotix.ktv.fileProvider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(install.data!!.path!!.endsWith("/install"))
        // The file at the install path holds what the stub server served for this release.
        assertTrue(File(FilesUtils.APP_INSTALL_PATH).readText().contains("ktv-1.5.0"))
    }

    @Test
    fun failedDownloadOffersRetry() {
        StubServer.start()
        StubServer.releaseVersion("1.5.0", false)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val check = AppDriver.launchUntil(AppUpgradeCheckActivity::class.java)
        StubServer.releaseVersion("1.6.0", false) // 1.5.0's package is gone from the server
        AppDriver.click(check.findViewById(R.id.btv_upgrade))
        val upgrade = awaitNext()
        // Waits for the retry button; the asserts below fail if it never shows.
        AppDriver.runUntil { upgrade.findViewById<View>(R.id.btv_reset).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, upgrade.findViewById<View>(R.id.btv_reset).visibility)
        assertEquals("升级失败，请重试", upgrade.findViewById<TextView>(R.id.tv_upgrade_desc).text.toString())
        // The request for the old release's package shows that the download was tried, not
        // skipped.
        assertTrue("/apk/ktv-1.5.0.apk" in StubServer.requests())
    }

    @Test
    fun appCentreListsInstalledAppsAndLaunchesThem() {
        install("com.example.livetv", "电视直播")
        // The app centre is built directly, without going through the launch.
        val list = Robolectric.buildActivity(MineApplicationActivity::class.java).setup().get()
        AppDriver.runUntil { AppDriver.visibleTexts(list).contains("电视直播") }
        val item = find(list.window.decorView) { it is TextView && it.text == "电视直播" }!!
        (item.parent as View).findViewById<View>(R.id.rl_layout).performClick()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName("com.example.livetv", "com.example.livetv.Main"), launch.component)
    }

    @Test
    fun recommendedAppDownloadsAfterConfirmAndStartsItsInstall() {
        install("com.example.livetv", "电视直播")
        val main = AppDriver.launchUntil(MainActivity::class.java)
        sameFileRoots()
        // Home code "8" is mapped to its page position; false switches pages without a smooth
        // scroll.
        main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(UserInfoProvider.getInstance().getHomeCodePosition("8"), false)
        var tiles: ApplicationTopView? = null
        AppDriver.runUntil { tiles = find(main.window.decorView) { it is ApplicationTopView } as ApplicationTopView?; tiles != null }
        AppDriver.click(tiles!!.findViewById(R.id.biv_one)) // 健身课堂, not installed
        var tips: AppCurrencyTipsDialog? = null
        AppDriver.runUntil { tips = dialog(main); tips != null }
        // tv_config confirms the tips dialog and starts the download.
        AppDriver.click(tips!!.requireView().findViewById(R.id.tv_config))
        val download = awaitNext()
        val install = awaitStarted(Intent.ACTION_VIEW)
        assertEquals("健身课堂", download.findViewById<TextView>(R.id.tv_upgrade).text.toString())
        // The recommended app is installed from a path ending in /download, unlike the upgrade's
        // /install.
        assertTrue(install.data!!.path!!.endsWith("/download"))
        assertTrue("/apk/com.example.fitness.apk" in StubServer.requests())
    }

    @Test
    fun announcementShowsAtStart() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        var advert: AdvertisementDialog? = null
        // Waits until the fragment's dialog is showing, not merely created.
        AppDriver.runUntil { advert = dialog(main); advert?.dialog?.isShowing == true }
        assertTrue(advert!!.requireDialog().isShowing)
        // mImage is private. The announced image address it holds comes from the stub server's
        // start data.
        val image = AdvertisementDialog::class.java.getDeclaredField("mImage").apply { isAccessible = true }.get(advert)
        assertEquals("http://api.example/img/announce.png", image)
    }

    @Test
    fun exitDialogShowsTopicsRoutesThemAndConfirmStopsTheService() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        AppDriver.awaitExitTopics(main)
        // With the topics loaded, back opens the exit dialog instead of leaving.
        pressBack(main)
        var exit: ExitAppNoticeDialog? = null
        AppDriver.runUntil { exit = dialog(main); exit?.view != null }
        val view = exit!!.requireView()
        assertEquals(listOf("热门金曲", "新歌速递", "经典老歌"),
            listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three).map { view.findViewById<TextView>(it).text.toString() })
        // The first topic tile starts SongListActivity.
        AppDriver.click(view.findViewById(R.id.biv_one))
        val topic = shadowOf(app).nextStartedActivity
        assertEquals(SongListActivity::class.java.name, topic.component!!.className)

        // The current manager is kept and restored in finally, so later tests in this JVM run
        // under it again.
        val exitCall = System.getSecurityManager()
        System.setSecurityManager(NoExit())
        try {
            // finishAll ends the process after finishing the activities: here that is refused.
            assertThrows(SecurityException::class.java) { view.findViewById<View>(R.id.btv_exit).performClick() }
        } finally {
            System.setSecurityManager(exitCall)
        }
        // The service stop and the finishing happen before the refused exit, so both are recorded.
        assertEquals(WebSocketService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun logUploadsOnlyWhenLoggedInAndTheServerDoesNotAnswer1009() {
        StubServer.start()
        StubServer.setLogWanted("13800000000", true)
        UserInfoProvider.getInstance().userToken = logIn("13800000000", "ktv123456")
        AppDriver.launchUntil(MainActivity::class.java)
        AppDriver.runUntil { StubServer.requests().count { it == "/fileUpload" } == 2 }
        assertEquals(2, StubServer.requests().count { it == "/fileUpload" }) // asked, then the day's log sent

        // The same MainViewModel that Koin holds for the running app.
        val model = org.koin.java.KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java)
        StubServer.setLogWanted("13800000000", false)
        model.pullFile()
        assertTrue(AppDriver.runUntil { model.mUiScope.coroutineContext[Job]!!.children.none() }) // pullFile's work has ended
        assertEquals(3, StubServer.requests().count { it == "/fileUpload" }) // 1009: asked, nothing sent

        UserInfoProvider.getInstance().userToken = ""
        model.pullFile()
        assertTrue(AppDriver.runUntil { model.mUiScope.coroutineContext[Job]!!.children.none() })
        assertEquals(3, StubServer.requests().count { it == "/fileUpload" }) // logged out: not asked
    }

    private fun pressBack(activity: Activity) {
        // Down and up, as a remote's press sends them; the idle runs whatever the back handling
        // posts.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitNext(): Activity {
        var next: Activity? = null
        AppDriver.runUntil { next = AppDriver.startNext(); next != null }
        // Throws if nothing was started before the timeout.
        return next!!
    }

    private fun awaitStarted(action: String): Intent {
        var found: Intent? = null
        AppDriver.runUntil {
            // Intents with other actions are taken off the queue and dropped.
            val next = shadowOf(app).nextStartedActivity
            if (next?.action == action) found = next
            found != null
        }
        return found!!
    }

    /**
     * The first fragment of type T, shown or not; null when there is none.
     */
    private inline fun <reified T> dialog(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Robolectric runs one app after another in this JVM, each with its own folders, while
     * FilesUtils' paths and FileProvider's roots stay as their first use in the JVM made them (a
     * device runs one app per process). Points FileProvider's external root at FilesUtils' folders.
     */
    private fun sameFileRoots() {
        // The external root becomes the part of APP_INSTALL_PATH before /Android/, so
        // /x/y/Android/data/z gives /x/y.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FilesUtils.APP_INSTALL_PATH.substringBefore("/Android/")))
        // An empty cache makes FileProvider build its roots anew for the next URI it makes.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    /** Installs a launchable app, as the TV would have it. */
    private fun install(packageName: String, label: String) {
        // nonLocalizedLabel supplies the label without any resources.
        val appInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = appInfo })
        // A Main activity with a launcher filter lets queries for launchable apps find the package
        // and resolve its start to package.Main.
        shadowOf(app.packageManager).addOrUpdateActivity(
            ActivityInfo().apply { name = "$packageName.Main"; this.packageName = packageName; applicationInfo = appInfo })
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(packageName, "$packageName.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Logs in as the server's password account would, returning the token the server issued. */
    private fun logIn(phone: String, password: String): String {
        // A POST with an empty body; the parameters go in the query string.
        val request = Request.Builder().url("http://api.example/user/app_login?phone=$phone&prefix=86&password=$password")
            .post(ByteArray(0).toRequestBody()).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // The token is read from data.token in the JSON answer.
        return JSONObject(body).getJSONObject("data").getString("token")
    }

    /** Refuses System.exit, which ActivityStacksManager.finishAll calls last. */
    private class NoExit : SecurityManager() {
        /**
         * Everything else is allowed, including the setSecurityManager call that restores the
         * previous manager.
         */
        override fun checkPermission(perm: Permission?) {}
        /**
         * Every exit is refused, with the status carried in the message.
         */
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }
}
