/*
 * Lets the user pick one of three camera view display types and save it. The stored value from
 * UserInfoProvider decides which row gets focus and which mark is set. Row clicks change only the
 * local type and the three marks. Only the confirm button writes type back, shows a toast and
 * removes the activity from ActivityStacksManager; exit removes it without saving. Rows map to
 * values as left = 2, center = 1, right = 0.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityWeChatViewQualityBinding
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils

class WeChatViewQualityActivity : BaseActivity<ActivityWeChatViewQualityBinding>() {
    /**
     * Unsaved choice, overwritten from UserInfoProvider in initView before any click can change
     * it.
     */
    private var type = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat_view_quality
    }



    override fun initView(savedInstanceState: Bundle?) {
        val binding = mBinding
        type = UserInfoProvider.getInstance().weChatCameraViewShowType
        // Example: stored 0 focuses the right row and 2 the left; 1 or any other value, such as 5,
        // focuses the center row. type keeps the stored value until a row is clicked.
        when (type) {
            0 -> {
                binding.llRight.requestFocus()
                binding.rbLeft.setFocus(false)
                binding.rbRight.setFocus(true)
                binding.rbCenter.setFocus(false)
            }

            1 -> {
                binding.llCenter.requestFocus()
                binding.rbCenter.setFocus(true)
                binding.rbLeft.setFocus(false)
                binding.rbRight.setFocus(false)
            }

            2 -> {
                binding.llLeft.requestFocus()
                binding.rbLeft.setFocus(true)
                binding.rbRight.setFocus(false)
                binding.rbCenter.setFocus(false)
            }

            else -> {
                binding.llCenter.requestFocus()
                binding.rbCenter.setFocus(true)
                binding.rbLeft.setFocus(false)
                binding.rbRight.setFocus(false)
            }
        }
        // Each row click leaves exactly one of the three marks set.
        binding.llLeft.setOnClickListener {
            type = 2
            binding.rbLeft.setFocus(true)
            binding.rbRight.setFocus(false)
            binding.rbCenter.setFocus(false)
        }
        binding.llRight.setOnClickListener {
            type = 0
            binding.rbLeft.setFocus(false)
            binding.rbRight.setFocus(true)
            binding.rbCenter.setFocus(false)
        }
        binding.llCenter.setOnClickListener {
            type = 1
            binding.rbLeft.setFocus(false)
            binding.rbRight.setFocus(false)
            binding.rbCenter.setFocus(true)
        }
        binding.btvConfig.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                MyToastUtils.showToast(getString(R.string.setting_success))
                // The only place the choice is persisted; the exit button discards it.
                UserInfoProvider.getInstance().setWeChatCameraViewShowType(type)
                ActivityStacksManager.removeActivity(this@WeChatViewQualityActivity)
            }
        })
        binding.btvExit.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                ActivityStacksManager.removeActivity(this@WeChatViewQualityActivity)
            }
        })
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
