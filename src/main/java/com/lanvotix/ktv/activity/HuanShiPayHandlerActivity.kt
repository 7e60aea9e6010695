/*
 * Opens a payment web page for one order. The companion's startActivity puts a PayOrderEntity in
 * the intent under HUANSHI_PAY, and initView reads it back, fills a PayInfo from the order's
 * fields plus fixed values and the device id, and hands it to the web view. While the web view is
 * visible, the back key is passed to the page's onKeyBack script instead of closing the screen.
 * The activity registers for EventBus and closes itself when a web socket event named
 * "pay_success" arrives.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityHandlerHuanshiPayBinding
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseApplication
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.huan.huanpay4.been.PayInfo

class HuanShiPayHandlerActivity : BaseActivity<ActivityHandlerHuanshiPayBinding>() {

    companion object {
        const val HUANSHI_PAY = "HUANSHI_PAY"

        /**
         * A null context starts nothing and gives no error. The entity is read back with
         * getSerializableExtra, so it travels as a Serializable extra.
         */
        fun startActivity(context: Context?, payOrderEntity: PayOrderEntity?) {
            val intent = Intent(context, HuanShiPayHandlerActivity::class.java)
            intent.putExtra(HUANSHI_PAY, payOrderEntity)
            context?.startActivity(intent)
        }
    }

    private var mData: PayOrderEntity? = null

    override fun onCreateViewFront() {
        // Landscape is forced only below Android O. On O and later this method leaves the
        // orientation unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing intent or a missing order extra closes the screen before any PayInfo is built.
        if (intent == null) {
            ActivityStacksManager.removeActivity(this)
            return
        }
        mData = intent.getSerializableExtra(HUANSHI_PAY) as PayOrderEntity?
        if (mData == null) {
            ActivityStacksManager.removeActivity(this)
            return
        }
        val info = PayInfo()
        info.appSerialNo = StrUtils.getNotNullParam(mData?.ordersinfo?.orderscode)
        info.appPayKey = "YOUR_APP_PAY_KEY"
        info.productName = StrUtils.getNotNullParam(mData?.ordersinfo?.productname)
        info.productCount = "1"
        // A null price becomes 0.0, and toInt drops the fraction toward zero, so 19.9 is sent as
        // "19" and a missing price as "0".
        info.productPrice = StrUtils.getNotNullParam((mData?.ordersinfo?.ordersprice ?: 0.0).toInt().toString())
        info.noticeUrl = StrUtils.getNotNullParam(mData?.ordersinfo?.notifyurl)
        info.signType = "md5"
        info.orderType = "rmb"
        info.validateType = "HUAN8055"
        info.termUnitParam = "Hisense+Vision-TV"
        // The account id comes from the device id, read through the application context rather
        // than this activity.
        info.accountID = ClientUtils.getDeviceId(BaseApplication.instance)
        info.validateParam = "HUANTEST000000"
        mBinding.webView.load(this, info)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_handler_huanshi_pay
    }

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // When the web view is not visible, the key goes to the base handling. If the check or
            // the script call throws, false is returned and the key is not consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webView.visibility == View.VISIBLE) {
                mBinding.webView.loadUrl("javascript:onKeyBack()")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread, so removing the activity runs where UI work is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        // The safe calls make a null event, or a null event name, compare as false. Only the exact
        // string "pay_success" closes the screen.
        if (webSocketDataEvent?.event?.equals("pay_success") == true) {
            ActivityStacksManager.removeActivity(this)
        }
    }
}
