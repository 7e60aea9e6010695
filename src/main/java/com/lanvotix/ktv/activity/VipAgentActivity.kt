/*
 * Shows the VIP agent screen for the current user and links to VIP code activation and to customer
 * service. initView runs once: it fills the phone label, the avatar and two images from
 * UserInfoProvider, then attaches the listeners. The main button changes text colour with focus
 * and opens VipExchangeActivity, which picks its own screen by channel. Initial focus goes to that
 * button.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityVipAgentBinding
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

/**
 * 描述: vip代理
 */
class VipAgentActivity : BaseActivity<ActivityVipAgentBinding>() {
    companion object {
        /**
         * The context may be null; the Intent is still built, but the safe call skips
         * startActivity, so nothing opens.
         */
        fun startActivity(context: Context?) {
            val intent = Intent(context, VipAgentActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The stored phone is shown only when the user is logged in, otherwise the no-login string
        // is shown; getNotNullParam keeps a missing phone from reaching the TextView.
        if (UserInfoProvider.getInstance().isLogin()) mBinding.tvUserPhone.text =
            StrUtils.getNotNullParam(UserInfoProvider.getInstance().getUserPhone())
        else mBinding.tvUserPhone.text = getString(R.string.no_login)

        MyGlideUtils.displayAvatar(
            mBinding.imgAvatar,
            UserInfoProvider.getInstance().getUserAvatar()
        )
        mBinding.tvButton.setOnClickListener {
            // Repeated taps inside the isFastDoubleClick window are dropped, so one tap opens only
            // one exchange screen.
            if (BaseConstants.isFastDoubleClick()) return@setOnClickListener
            VipExchangeActivity.startActivity(this)
        }
        MyGlideUtils.displayImage(
            mBinding.ivVipAccountOne,
            UserInfoProvider.getInstance().getServiceBackGroundLogo(),
            R.drawable.transparent_radios,
        )

        MyGlideUtils.displayImage(
            mBinding.ivImage,
            UserInfoProvider.getInstance().getChannelImage(),
            R.drawable.transparent_radios
        )

        // The focused colour is vip_select_button_text and the unfocused colour is home_white, so
        // a D-pad user can see which control is selected.
        mBinding.tvButton.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    mBinding.tvButton.setTextColor(
                        ContextCompat.getColor(
                            this@VipAgentActivity,
                            R.color.vip_select_button_text
                        )
                    )
                } else {
                    mBinding.tvButton.setTextColor(
                        ContextCompat.getColor(
                            this@VipAgentActivity,
                            R.color.home_white
                        )
                    )
                }
            }
        })
        mBinding.tvContactService.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                // Opens ServiceCameraActivity with the argument 1, behind the same double-click
                // guard as the main button.
                ServiceCameraActivity.startActivity(this@VipAgentActivity, 1)
            }
        })
        // Gives the main button the first D-pad focus once all listeners are attached.
        mBinding.tvButton.requestFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_agent
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
