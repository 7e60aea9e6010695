/*
 * Opens an order-handling screen from a PayOrderEntity passed in the launch intent. startActivity
 * in the companion puts the order under the XIAOMI_PAY key, and initView reads it back under that
 * same key. If the intent or order is missing, the activity removes itself from
 * ActivityStacksManager. Otherwise it fills an OrderInfoParam from fixed values, device data and
 * the order's code, price and description.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityHandlerXiaomiPayBinding
import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.utils.DeviceUtils
import com.google.gson.Gson
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseApplication
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.StrUtils
import com.xiaomi.mitv.entity.OrderInfoParam

import org.koin.androidx.viewmodel.ext.android.viewModel

class XiaoMiPayHandlerActivity : BaseActivity<ActivityHandlerXiaomiPayBinding>() {
    private var mData: PayOrderEntity? = null
    private val mMusicPageHandlerViewModel: MusicPageHandlerViewModel by viewModel()
    override fun onCreateViewFront() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //设置屏幕横屏(适配8.0以下的系统)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_handler_xiaomi_pay
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (intent == null) {
            ActivityStacksManager.removeActivity(this)
            return
        }
        // The cast gives null when the extra is absent, so the null check below catches it; an
        // extra of another type would throw a ClassCastException instead.
        mData = intent.getSerializableExtra(XIAOMI_PAY) as PayOrderEntity?
        if (mData == null) {
            ActivityStacksManager.removeActivity(this)
            return
        }
        var param = OrderInfoParam()
        param.country = "CN"
        param.deviceID = ClientUtils.getDeviceId(BaseApplication.instance)
        param.language = "zh"
        param.platform = "12001"
        param.sdk_version = ClientUtils.getAppVersionCode(BaseApplication.instance).toString()
        param.codever = "3"
        param.biz = 116
        param.bizChannel = "MI_TV"
        param.mac = DeviceUtils.getWifiMac()
        param.appId = 2882303761517591897L
        param.customerOrderId = StrUtils.getNotNullParam(mData?.ordersinfo?.orderscode)
        // A missing price becomes 0, and toLong drops the fraction rather than rounding, so 19.9
        // becomes 19.
        param.trxAmount = (mData?.ordersinfo?.ordersprice ?: 0.0).toLong()
        param.orderDesc = StrUtils.getNotNullParam(mData?.ordersinfo?.ordersdesc)
        param.rid = "1"
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * Generic helper: Gson parses the JSON into an object of the given class.
     */
    fun <T> getInstanceByJson(json: String, clazz: Class<T>): T {
        return Gson().fromJson(json, clazz)
    }

    companion object {
        const val XIAOMI_PAY = "XIAOMI_PAY"
        /**
         * With a null context the intent is built but nothing is started.
         */
        fun startActivity(context: Context?, payOrderEntity: PayOrderEntity?) {
            val intent = Intent(context, XiaoMiPayHandlerActivity::class.java)
            intent.putExtra(XIAOMI_PAY, payOrderEntity)
            context?.startActivity(intent)

        }
    }
}
