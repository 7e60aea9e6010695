/*
 * Runs each login path end to end in Robolectric: AppDriver launches home, steps from screen to
 * screen, types and clicks, while StubServer plays the back end, reports the SMS codes it sent and
 * records every request with its parameters. Each test checks both what the screen shows and what
 * UserInfoProvider stores. openLogin and sendSms cover the shared route to the log-in screen and a
 * sent code. main is set by whichever launch the test uses and is reused later to reach the
 * account screen from home.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.AppDriver.click
import com.lanvotix.ktv.AppDriver.find
import com.lanvotix.ktv.AppDriver.next
import com.lanvotix.ktv.AppDriver.startWebSocket
import com.lanvotix.ktv.AppDriver.type
import android.app.Activity
import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorrenor.provider.UserInfoProvider
import com.lanvotix.ktv.activity.AppInstructionsActivity
import com.lanvotix.ktv.activity.CountryAreaActivity
import com.lanvotix.ktv.activity.HomePlayQualityActivity
import com.lanvotix.ktv.activity.LanguageSetUpActivity
import com.lanvotix.ktv.activity.PasswordLoginActivity
import com.lanvotix.ktv.activity.PhoneCodeLoginActivity
import com.lanvotix.ktv.activity.PhoneUMLoginActivity
import com.lanvotix.ktv.activity.ServiceCameraActivity
import com.lanvotix.ktv.activity.UserAgreementActivity
import com.lanvotix.ktv.activity.UserInfoActivity
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.WeChatViewQualityActivity
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.services.WebSocketService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.time.Duration

/** Logging in (SMS code, password, QR over the websocket, one-key) and the account screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class LoginTest {
    private val phone = "13912345678"
    /**
     * The shared account store the screens write to; tests read the login state, phone and token
     * from it.
     */
    private val user = UserInfoProvider.getInstance()
    /**
     * Set by openLogin or by a test's own launch; some tests click its avatar after logging in.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun smsCodeLogsInAndTheAccountScreenShowsThePhone() {
        val login = openLogin()
        // sendSms returns the code the stub sent; typing it in full is the whole submission, with
        // no button press.
        type(login, sendSms(login, phone))
        assertTrue(AppDriver.runUntil { login.isFinishing })
        assertEquals(phone, user.userPhone)
        // The avatar on the still-running home screen opens the account screen.
        click(main.findViewById(R.id.view_avatar))
        val account = next<UserInfoActivity>()
        assertTrue(AppDriver.runUntil { phone in AppDriver.visibleTexts(account) })
    }

    @Test
    fun codeScreenLogsInThenOpensTheAccountScreen() {
        main = AppDriver.launchHome()
        // Opening the code screen directly with area code 86 skips the phone entry.
        PhoneCodeLoginActivity.startActivity(main, phone, "86")
        val code = next<PhoneCodeLoginActivity>()
        click(code.findViewById(R.id.btv_code))
        assertTrue(AppDriver.runUntil { StubServer.smsCodeFor(phone) != null })
        type(code, StubServer.smsCodeFor(phone)!!)
        val account = next<UserInfoActivity>()
        assertTrue(AppDriver.runUntil { phone in AppDriver.visibleTexts(account) })
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndAnEmptyPhoneIsNotSent() {
        val login = openLogin()
        login.findViewById<View>(R.id.rl_phone_input).requestFocus()
        // With the phone field empty, asking for a code only shows a prompt and sends nothing.
        click(login.findViewById(R.id.btv_code))
        assertTrue("请输入手机号" in AppDriver.visibleTexts(login))
        assertFalse("/user/send_sms" in StubServer.requests())
        // Builds a six-digit code that differs from the sent one: 123456 gives 123457, and 999999
        // wraps to 0, padded to 000000.
        val wrong = ((sendSms(login, phone).toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        type(login, wrong)
        assertTrue(AppDriver.runUntil { "验证码错误" in AppDriver.visibleTexts(login) })
        assertFalse(user.isLogin)
    }

    @Test
    fun passwordLoginChecksTheServersPassword() {
        val login = openLogin()
        login.findViewById<View>(R.id.rl_phone_input).requestFocus()
        type(login, "13700000000")
        // With a phone typed, the password button opens the password screen.
        click(login.findViewById(R.id.btv_password))
        val password = next<PasswordLoginActivity>()
        click(password.findViewById(R.id.tv_login))
        assertTrue("请输入密码" in AppDriver.visibleTexts(password))
        // Typing goes through the on-screen keyboard view; the stub rejects the first password and
        // accepts the second.
        type(password, "KTV", R.id.view_tv_key_board)
        click(password.findViewById(R.id.tv_login))
        assertTrue(AppDriver.runUntil { "账号或密码错误" in AppDriver.visibleTexts(password) })
        type(password, "2024", R.id.view_tv_key_board)
        click(password.findViewById(R.id.tv_login))
        val account = next<UserInfoActivity>()
        assertTrue(AppDriver.runUntil { "13700000000" in AppDriver.visibleTexts(account) })
        assertTrue(user.isLogin)
    }

    @Test
    fun qrLoginCompletesOnlyThroughTheWebsocketEvent() {
        val login = openLogin()
        // The QR code is fetched, and the login can only complete through a websocket message.
        startWebSocket()
        assertTrue(AppDriver.runUntil { "/user/qrcode" in StubServer.requests() })
        // A condition that never holds: this just runs the app for 2 s to show that the screen
        // does not log in on its own.
        AppDriver.runUntil(2_000) { false }
        assertFalse(login.isFinishing || user.isLogin)
        // The stub confirms the QR login for this phone and returns the token that must become the
        // stored one.
        val token = StubServer.confirmQrLogin(phone)
        assertTrue(AppDriver.runUntil { login.isFinishing && user.userPhone == phone })
        assertEquals(token, user.userToken)
    }

    @Test
    fun areaCodePickedIsSentWithThePhone() {
        val login = openLogin()
        login.findViewById<View>(R.id.rl_phone_input).requestFocus()
        click(login.findViewById(R.id.btv_area_name))
        val areas = next<CountryAreaActivity>()
        lateinit var hongKong: View
        // Area rows load asynchronously, so the +852 row is polled for and kept for the click.
        assertTrue(AppDriver.runUntil { find(areas.window.decorView) { it is TextView && "+852" in it.text }?.also { hongKong = it } != null })
        click(hongKong)
        assertTrue(AppDriver.runUntil { areas.isFinishing })
        assertTrue(AppDriver.visibleTexts(login).any { "+852" in it })
        sendSms(login, phone)
        // The prefix is sent without its plus sign.
        assertEquals("852", StubServer.lastParams("/user/send_sms")!!["prefix"])
    }

    @Test
    fun phoneChannelRefusedOneKeyFallsBackToSmsCode() {
        // This channel is set before launch; with it, the account screen's log-in button opens the
        // one-key screen.
        user.userChannel = "cxkg2025"
        main = AppDriver.launchUntil(MainActivity::class.java)
        click(main.findViewById(R.id.view_people))
        click(next<UserInfoActivity>().findViewById(R.id.tv_login))
        val login = next<PhoneUMLoginActivity>()
        // Three seconds in which nothing should happen: the one-key attempt neither finishes the
        // screen nor calls the translate endpoint, and the SMS path on the same screen still logs
        // in.
        AppDriver.runUntil(3_000) { false }
        assertFalse(login.isFinishing)
        assertFalse("/user/phone/translate" in StubServer.requests())
        type(login, sendSms(login, phone))
        assertTrue(AppDriver.runUntil { login.isFinishing && user.userPhone == phone })
    }

    @Test
    fun agreementOpensTheBundledPage() {
        val login = openLogin()
        click(login.findViewById(R.id.tv_look_agreement))
        click(dialog(login).requireView().findViewById(R.id.rl_agreement))
        val page = next<UserAgreementActivity>()
        // The page's WebView is checked for the bundled asset it loaded, not for what it rendered.
        val web = find(page.window.decorView) { it is WebView } as WebView
        assertEquals("file:///android_asset/scyhxy.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun logoutClearsTheLoginAndTheLocalTables() {
        val login = openLogin()
        type(login, sendSms(login, phone))
        assertTrue(AppDriver.runUntil { user.isLogin })
        val queue = KoinJavaComponent.get<AlreadySongDao>(AlreadySongDao::class.java)
        // A stored song row and a collected-song list give logout something to clear.
        queue.insertData(com.dorrenor.entity.MusicSmallEntity().apply { code = "S001"; name = "song" })
        user.setCollectSongList("[\"S001\"]")
        click(main.findViewById(R.id.view_avatar))
        val account = next<UserInfoActivity>()
        assertTrue(AppDriver.runUntil { phone in AppDriver.visibleTexts(account) })
        click(account.findViewById(R.id.tv_login))
        // Logout asks for confirmation in a dialog, and tv_config confirms it.
        click(dialog(account).requireView().findViewById(R.id.tv_config))
        assertTrue(AppDriver.runUntil { "未登录" in AppDriver.visibleTexts(account) })
        assertFalse(user.isLogin)
        assertEquals("", user.userPhone)
        // After logout the table reads as null rather than as an empty list.
        assertNull(queue.queryDataList())
        assertEquals("", user.collectSongListString)
        assertTrue("/user/signout" in StubServer.requests())
    }

    @Test
    fun languageSwitchIsSentThenStoredAndHomeRestarts() {
        main = AppDriver.launchUntil(MainActivity::class.java)
        click(main.findViewById(R.id.view_people))
        click(next<UserInfoActivity>().findViewById(R.id.language_view))
        val language = next<LanguageSetUpActivity>()
        // The English row is stored as language 2 and sent as "2".
        click(language.findViewById(R.id.ll_english))
        click(language.findViewById(R.id.tv_config))
        // Confirming restarts home, so main now refers to the new activity.
        main = next()
        assertEquals(2, user.language)
        assertEquals("2", StubServer.lastParams("/set_language")!!["language"])
        // Confirming again without picking a row keeps the stored language.
        click(main.findViewById(R.id.view_people))
        click(next<UserInfoActivity>().findViewById(R.id.language_view))
        click(next<LanguageSetUpActivity>().findViewById(R.id.tv_config))
        next<MainActivity>()
        assertEquals(2, user.language)
    }

    @Test
    fun accountScreenOpensItsSettings() {
        main = AppDriver.launchUntil(MainActivity::class.java)
        click(main.findViewById(R.id.view_people))
        val account = next<UserInfoActivity>()
        // Each account entry must start exactly this screen class, tried one after another from
        // the same account screen.
        for ((entry, screen) in listOf(R.id.clear_cache_view to WeChatViewQualityActivity::class.java,
                R.id.view_picture to HomePlayQualityActivity::class.java, R.id.view_question to ServiceCameraActivity::class.java,
                R.id.view_instruction to AppInstructionsActivity::class.java)) {
            click(account.findViewById(entry))
            assertEquals(screen, next<Activity>().javaClass)
        }
    }

    /** Home, then the top bar's account button, then its log-in button. */
    private fun openLogin(): UserLoginActivity {
        main = AppDriver.launchHome() // dialog(login) takes the screen's last dialog
        click(main.findViewById(R.id.view_people))
        click(next<UserInfoActivity>().findViewById(R.id.tv_login))
        // next's type is inferred from the return type.
        return next()
    }

    /** Types the phone on the phone tab and asks for a code; returns the code the server sent. */
    private fun sendSms(screen: Activity, number: String): String {
        // The phone row may be missing on some screens, hence the ?.; typing then goes to whatever
        // holds focus.
        screen.findViewById<View>(R.id.rl_phone_input)?.requestFocus()
        type(screen, number)
        click(screen.findViewById(R.id.btv_code))
        // Waits both for the code-entry view and for the stub's record of a sent code.
        assertTrue(AppDriver.runUntil { screen.findViewById<View>(R.id.view_code).isShown && StubServer.smsCodeFor(number) != null })
        return StubServer.smsCodeFor(number)!!
    }

    /** The dialog the screen shows, once its view is up. */
    private fun dialog(activity: FragmentActivity): DialogFragment {
        var shown: DialogFragment? = null
        // Polled because the dialog is added asynchronously; the last DialogFragment whose view
        // exists is taken.
        AppDriver.runUntil { shown = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null }; shown != null }
        return shown!!
    }

}
