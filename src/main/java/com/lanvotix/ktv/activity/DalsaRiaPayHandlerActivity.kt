/*
 * Holds a PayOrderEntity passed as a serializable intent extra and closes itself on one of two
 * conditions. initView reads the extra and removes the activity at once when it is absent. While
 * the page is open it is registered with EventBus and removes itself on the main thread when a
 * WebSocketDataEvent whose event is "pay_success" is posted.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityHandlerDalsariaPayBinding
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.event.WebSocketDataEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds one DalsaRia (Dangbei) order. No Dangbei payment SDK is in the app, so no payment is
 * started here; the page closes when the order is missing or a "pay_success" socket event arrives,
 * and never marks anything paid itself.
 */
class DalsaRiaPayHandlerActivity : BaseActivity<ActivityHandlerDalsariaPayBinding>() {

    companion object {
        const val DALSARIA_PAY = "DALSARIA_PAY"

        /**
         * A null context makes this a no-op; a null entity is still sent and leads initView to
         * close the page.
         */
        fun startActivity(context: Context?, payOrderEntity: PayOrderEntity?) {
            val intent = Intent(context, DalsaRiaPayHandlerActivity::class.java)
            intent.putExtra(DALSARIA_PAY, payOrderEntity)
            context?.startActivity(intent)
        }
    }

    private var mData: PayOrderEntity? = null

    override fun onCreateViewFront() {
        // Landscape is forced only below API 26; from API 26 on, this method sets nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun transparentStatusBar(): Boolean = true

    override fun isRegisterEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_handler_dalsaria_pay

    override fun initView(savedInstanceState: Bundle?) {
        // The cast to a nullable type gives null for a missing extra, but an extra of another type
        // throws ClassCastException.
        mData = intent?.getSerializableExtra(DALSARIA_PAY) as PayOrderEntity?
        if (mData == null) {
            ActivityStacksManager.removeActivity(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        // The safe call turns a null event into a null comparison, so such an event is ignored.
        if (webSocketDataEvent?.event == "pay_success") {
            ActivityStacksManager.removeActivity(this)
        }
    }
}
