/*
 * Shows the VIP member module panel. It inflates view_vip_module_plate into itself and styles the
 * exchange-service button by focus. A click on that button goes to the login screen or to the VIP
 * exchange screen, depending on whether UserInfoProvider reports a logged-in user. The host shows
 * or hides the pal_vip hint area separately through showVipHintLayout.
 */
package com.lanvotix.ktv.ui.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.VipExchangeActivity
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.rclayout.RCRelativeLayout

/**
 * VIP会员模块Plate层
 */
class VipModulePlateView : LinearLayout {
    /**
     * Both views are looked up once in initView and stay null if the inflated layout lacks those
     * ids; every use goes through ?. so a missing view is simply skipped.
     */
    private var mTvVipExchangeService: BorderTextView? = null
    private var palVipLayout: RCRelativeLayout? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_vip_module_plate, this, true)
        mTvVipExchangeService = findViewById(R.id.btv_vip_exchange_service)
        palVipLayout = findViewById(R.id.pal_vip)

        mTvVipExchangeService?.setOnFocusChangeListener(object :
            BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                // The color is reset on every focus change, so the highlight never lingers after
                // focus leaves.
                if (focus) {
                    mTvVipExchangeService?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vip_select_button_text
                        )
                    )
                } else {
                    mTvVipExchangeService?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.home_white
                        )
                    )
                }
            }

        })

        mTvVipExchangeService?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                if (!UserInfoProvider.getInstance().isLogin()) {
                    // The top activity is read before the login screen starts, so removeActivity
                    // gets the screen that was showing, not the new login activity.
                    val topActivity = ActivityStacksManager.topActivity
                    UserLoginActivity.startActivity(context)
                    ActivityStacksManager.removeActivity(topActivity)
                    return
                }
                VipExchangeActivity.startActivity(context)
            }
        })
    }


    fun showVipHintLayout(type: Int) {
        // Only type 1 shows the hint area; any other value, including 0, hides it with GONE so it
        // takes no layout space.
        if (type == 1) {
            palVipLayout?.visibility = View.VISIBLE
        } else {
            palVipLayout?.visibility = View.GONE
        }
    }

}
