/*
 * Lets the user choose between two home playback options, marking the stored choice when the
 * screen opens and saving a new pick only when the confirm button is pressed. Row clicks change
 * only the pending `type` and the marks on the two rows, and the exit button closes the screen
 * without saving.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityHomePlayQualityBinding
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils

class HomePlayQualityActivity : BaseActivity<ActivityHomePlayQualityBinding>() {

    /**
     * Holds the pending choice. initView replaces the default of 1 with the stored value, so it
     * only reaches storage through the confirm button.
     */
    private var type = 1

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding
        val homePlayType = UserInfoProvider.getInstance().homePlayType
        this.type = homePlayType
        // Only 0 and 1 are handled. Any other stored value leaves both rows unmarked and requests
        // no focus, while `type` keeps that value, so confirming without a click writes it back
        // unchanged.
        when (homePlayType) {
            0 -> {
                mBinding.llLeft.requestFocus()
                mBinding.rbLeft.setFocus(true)
                mBinding.rbRight.setFocus(false)
            }
            1 -> {
                mBinding.llRight.requestFocus()
                mBinding.rbLeft.setFocus(false)
                mBinding.rbRight.setFocus(true)
            }
        }
        mBinding.apply {
            llLeft.setOnClickListener {
                type = 0
                rbLeft.setFocus(true)
                rbRight.setFocus(false)
            }
            llRight.setOnClickListener {
                type = 1
                rbLeft.setFocus(false)
                rbRight.setFocus(true)
            }
            btvConfig.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // The toast is shown before the save and does not depend on its outcome.
                    MyToastUtils.showToast(getString(R.string.setting_success))
                    UserInfoProvider.getInstance().setHomePlayType(type)
                }
            })
            btvExit.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // Leaving this way discards any click made since the screen opened.
                    ActivityStacksManager.removeActivity(this@HomePlayQualityActivity)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_play_quality
    }
}
