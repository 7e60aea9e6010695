/*
 * Buys VIP end to end against StubServer. Most tests start from vipScreenLoggedIn, which goes from
 * home to the package list, clicks a package as a guest to reach the QR log-in, and confirms it
 * for phone. A later package click places an order, and StubServer.payOrder pays it.
 * user.userChannel, set just before a click, decides which payment path that click takes. The
 * server starts once before the class, ahead of any TLS connection. main is shared between the
 * helper and the tests that relaunch home, and AppDriver.reset runs after each test.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.AppDriver.click
import com.lanvotix.ktv.AppDriver.find
import com.lanvotix.ktv.AppDriver.next
import com.lanvotix.ktv.AppDriver.startWebSocket
import com.lanvotix.ktv.AppDriver.type
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorrenor.provider.UserInfoProvider
import com.ixvevio.pay.PayActivity
import com.ixvevio.pay.PayInfo
import com.ixvevio.pay.TVPayment
import com.ixvevio.pay.http.PayApi
import com.lanvotix.ktv.activity.DalsaRiaPayHandlerActivity
import com.lanvotix.ktv.activity.HuanShiPayHandlerActivity
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.activity.VipAgentActivity
import com.lanvotix.ktv.activity.VipExchangeActivity
import com.lanvotix.ktv.activity.VipExchangeAllKeyActivity
import com.lanvotix.ktv.activity.XiaoMiPayHandlerActivity
import com.lanvotix.ktv.services.WebSocketService
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import org.json.JSONObject
import org.junit.After
import org.junit.BeforeClass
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration
import java.time.LocalDate

/** Buying VIP (order QR, channel payments, com.ixvevio.pay), redeeming a code, free VIP and renewal prompts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
// The JDK's TLS, whose trust store the stub server sets for pay.example (with Conscrypt first, the JDK's TLS classes do not load).
@ConscryptMode(ConscryptMode.Mode.OFF)
class VipTest {
    /**
     * The account the QR log-in is confirmed for. The renewal test later sets its VIP status to 3.
     */
    private val phone = "13912345678"
    private val user = UserInfoProvider.getInstance()
    /**
     * Set by vipScreenLoggedIn or by a test's own launch. The renewal test reassigns it on each
     * relaunch and looks for dialogs on the newest value.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = AppDriver.reset()

    companion object {
        /** Before the app: pay.example's certificate is trusted only if it is before the JVM's first TLS connection. */
        @BeforeClass
        @JvmStatic
        fun serverFirst() = StubServer.start()
    }

    @Test
    fun orderQrStaysUnpaidUntilPaySuccess() {
        val vip = vipScreenLoggedIn()
        assertTrue(listOf("月度会员", "季度会员", "年度会员").all { it in AppDriver.visibleTexts(vip) })
        clickRow(vip, "季度会员")
        // On the default channel, the quarterly package opens a PayCameraDialog on the VIP screen
        // rather than a new screen.
        val pay = awaitDialog(vip, "PayCameraDialog")
        val web = find(pay.requireView().findViewById(R.id.view_pay_right)) { it is WebView } as WebView
        // The order code is the last path segment of the URL the dialog's WebView loaded, and it
        // must begin with KTV.
        val order = shadowOf(web).lastLoadedUrl.substringAfterLast('/')
        assertTrue(order.startsWith("KTV"))
        assertTrue(pay.isAdded)
        // Before payment the order is still open: the dialog stays added and the user's VIP status
        // is 0.
        assertEquals(0, user.vipStatus)
        StubServer.payOrder(order)
        // Payment must set status 1, remove the dialog and finish the VIP screen, all within one
        // wait.
        assertTrue(AppDriver.runUntil { user.vipStatus == 1 && !pay.isAdded && vip.isFinishing })
    }

    @Test
    fun paymentChannelsOpenTheirOwnScreensWhichCloseOnPaySuccess() {
        val vip = vipScreenLoggedIn()
        lateinit var handler: Activity
        // Every channel must start its own kind of handler screen, and the first three share one
        // class. When the loop ends, handler holds the screen of the last channel.
        for ((channel, screen) in listOf("sansungtv" to DalsaRiaPayHandlerActivity::class.java,
                "DB_znds_pay" to DalsaRiaPayHandlerActivity::class.java, "DB_znds_pay1" to DalsaRiaPayHandlerActivity::class.java,
                "huanshitv" to HuanShiPayHandlerActivity::class.java)) {
            user.userChannel = channel
            clickRow(vip, "月度会员")
            handler = next<Activity>()
            // The channel is the failure message, so a mismatch names the channel that went wrong.
            assertEquals(channel, screen, handler.javaClass)
        }
        // The order entity comes from the last handler's extra under HUANSHI_PAY, and its
        // orderscode is what gets paid.
        val entity = handler.intent.getSerializableExtra(HuanShiPayHandlerActivity.HUANSHI_PAY) as PayOrderEntity
        assertFalse(handler.isFinishing)
        StubServer.payOrder(entity.ordersinfo!!.orderscode!!)
        // Only this last handler is paid and checked for closing.
        assertTrue(AppDriver.runUntil { handler.isFinishing })
        // No channel leads to Xiaomi's screen; through its own entry it keeps an order and closes without one.
        XiaoMiPayHandlerActivity.startActivity(vip, entity)
        assertFalse(next<XiaoMiPayHandlerActivity>().isFinishing)
        XiaoMiPayHandlerActivity.startActivity(vip, null)
        assertTrue(next<XiaoMiPayHandlerActivity>().isFinishing)
    }

    @Test
    fun shafaOrderIsPlacedOnPayExampleAndPolledUntilPaid() {
        val vip = vipScreenLoggedIn()
        // This channel takes the com.ixvevio.pay path, which opens a PayActivity instead of the
        // app's own handler screens.
        user.userChannel = "shafatv"
        clickRow(vip, "月度会员")
        val pay = next<PayActivity>()
        // The order id never shows on screen. It is read from the custom_data JSON the app sent to
        // /api/request-pay, under orderId.
        val order = JSONObject(StubServer.lastParams("/api/request-pay")!!["custom_data"]!!).getString("orderId")
        // Two or more status requests show that unpaid orders are polled repeatedly rather than
        // checked once.
        assertTrue(AppDriver.runUntil { StubServer.requests().count { it == "/api/order-status" } >= 2 })
        assertFalse(pay.isFinishing)
        assertEquals(0, user.vipStatus)
        StubServer.payOrder(order)
        // Payment must close both the pay screen and the VIP screen and make the user a member.
        assertTrue(AppDriver.runUntil { pay.isFinishing && vip.isFinishing && user.vipStatus == 1 })
    }

    @Test
    fun payExampleRefusesAWrongSignature() {
        // A minimal order: one monthly package at 25.0 with a notify URL.
        val info = PayInfo().apply { name = "月度会员"; price = 25.0; quantity = 1; notifyUrl = "http://api.example/pay/notify/x" }
        // Whichever callback runs sets this. It stays null until an answer arrives, which is what
        // the wait polls for.
        var refusal: String? = null
        // The real app key with a wrong secret, so the request's signature cannot match.
        PayApi.requestPay(info, TVPayment.getAppKey(), "not-the-secret", object : PayApi.Callback2<PayInfo> {
            override fun onSuccess(data: PayInfo) {
                refusal = "accepted"
            }

            override fun onError(code: Int, message: String?, cause: Throwable?) {
                refusal = "$message $cause"
            }
        })
        assertTrue(AppDriver.runUntil { refusal != null })
        // The error must contain 签名错误. If the request were accepted, the assertion would fail with
        // "accepted" as its message.
        assertTrue(refusal, "签名错误" in refusal!!)
    }

    @Test
    fun channelProxyGetsTheAgentScreenAndItsRedeemEntry() {
        // The channel is set before home launches, so the VIP button leads to the agent screen.
        user.userChannel = "agentdz"
        main = AppDriver.launchUntil(MainActivity::class.java)
        click(main.findViewById(R.id.rl_vip))
        val agent = next<VipAgentActivity>()
        click(agent.findViewById(R.id.tv_button))
        next<VipExchangeActivity>()
        // The channel changes while the agent screen stays open, and the same button then opens
        // VipExchangeAllKeyActivity. The target is therefore chosen at each click.
        user.userChannel = "lejiadz"
        click(agent.findViewById(R.id.tv_button))
        next<VipExchangeAllKeyActivity>()
    }

    @Test
    fun redeemAcceptsOnlyARegisteredCode() {
        val vip = vipScreenLoggedIn()
        click(vip.findViewById(R.id.btv_vip_exchange_service))
        val exchange = next<VipExchangeActivity>()
        // An empty code is tried first and must be refused with the invalid-or-used message.
        click(exchange.findViewById(R.id.btv_vip_exchange))
        assertTrue(AppDriver.runUntil { "激活码无效或已使用" in AppDriver.visibleTexts(exchange) })
        type(exchange, "KTV2024")
        click(exchange.findViewById(R.id.btv_vip_exchange))
        // Two requests by now: the empty code, and KTV2024 before it was registered.
        assertTrue(AppDriver.runUntil { StubServer.requests().count { it == "/user/activationcode" } == 2 })
        assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing != true }) // the refusal closes the request dialog
        // An unregistered code must not bring up the success dialog.
        assertTrue(exchange.supportFragmentManager.findFragmentByTag("VipCodeSuccessDialog") == null)
        // Registered for 93 days, so the success dialog must give today plus 93 days as the
        // expiry.
        StubServer.registerActivationCode("KTV2024", 93)
        click(exchange.findViewById(R.id.btv_vip_exchange))
        val done = awaitDialog(exchange, "VipCodeSuccessDialog")
        assertTrue(texts(done.requireView()).any { "兑换成功" in it })
        // LocalDate.toString gives yyyy-MM-dd, so the screen must show the expiry in exactly that
        // form.
        assertEquals("会员到期时间：${LocalDate.now().plusDays(93)}", done.requireView().findViewById<TextView>(R.id.tv_vip_time).text.toString())
        assertEquals(1, user.vipStatus)
    }

    @Test
    fun renewalPromptsAndTheFreeTimeAnOutageEarned() {
        val vip = vipScreenLoggedIn()
        // Right after log-in, home shows the renewal dialog addressed to a non-member.
        val guest = awaitDialog(main, "RenewVipDialog")
        assertTrue(texts(guest.requireView()).any { "您还不是会员" in it })
        click(guest.requireView().findViewById(R.id.btv_go))
        next<VipAccountActivity>()
        vip.finish()
        StubServer.setServiceDown(true)
        // An outage that starts and ends before the relaunch. The next home is then expected to
        // offer NetHangServerDialog.
        StubServer.setServiceDown(false)
        main = AppDriver.launchUntil(MainActivity::class.java)
        // That dialog's VIP button must lead to the compensation dialog, and /receive_appendtime
        // must have been requested by the time it shows.
        click(awaitDialog(main, "NetHangServerDialog").requireView().findViewById(R.id.iv_vip_go))
        awaitDialog(main, "NetHangServerCompensateDialog")
        assertTrue("/receive_appendtime" in StubServer.requests())
        // Status 3 for this phone must read as expired in the renewal dialog on the next launch.
        StubServer.setVipStatus(phone, 3)
        main = AppDriver.launchUntil(MainActivity::class.java)
        assertTrue(texts(awaitDialog(main, "RenewVipDialog").requireView()).any { "您的会员已过期" in it })
    }

    /** Home, the top bar's VIP button, a package (the log-in gate), then the QR log-in a phone confirms. */
    private fun vipScreenLoggedIn(): VipAccountActivity {
        main = AppDriver.launchHome()
        startWebSocket()
        click(main.findViewById(R.id.rl_vip))
        val vip = next<VipAccountActivity>()
        clickRow(vip, "月度会员")
        val login = next<UserLoginActivity>()
        // The log-in screen must have asked for a QR code, and no order may have been placed while
        // the user was a guest.
        assertTrue(AppDriver.runUntil { "/user/qrcode" in StubServer.requests() })
        assertFalse("/generateorders" in StubServer.requests())
        StubServer.confirmQrLogin(phone)
        // The log-in counts as done only when the log-in screen is closing and the app holds this
        // phone.
        assertTrue(AppDriver.runUntil { login.isFinishing && user.userPhone == phone })
        return vip
    }

    /** Clicks the row showing [label] in the package list. */
    private fun clickRow(vip: Activity, label: String) {
        var row: View? = null
        // The lambda stores each lookup in row and ends the wait once a shown TextView with
        // exactly this text is found.
        assertTrue(AppDriver.runUntil { row = find(vip.window.decorView) { it is TextView && it.isShown && it.text == label }; row != null })
        var item = row!!
        // Climbs from the label until find reports a view with a click listener inside the current
        // view. A label with no such ancestor ends in a failed cast once the climb passes the top
        // view.
        while (find(item) { it.hasOnClickListeners() } == null) item = item.parent as View
        click(item)
    }

    private fun awaitDialog(activity: FragmentActivity, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        // The tag is the failure message. A fragment that is found but has no view yet does not
        // count, so callers can call requireView at once.
        assertTrue(tag, AppDriver.runUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.view != null
        })
        return dialog!!
    }

    /**
     * Collects text depth first in child order. A TextView ends its branch, because a TextView is
     * not a ViewGroup.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

}
