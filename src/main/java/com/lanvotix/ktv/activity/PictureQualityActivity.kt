/*
 * Lets the user choose between low and high picture quality. The stored choice starts as the
 * selection, but if the server reports no high-quality support the low option is forced. Clicking
 * either option row updates mPictureSet and marks the matching radio. Confirm writes the choice
 * both as the current video setting and as the stored setting, then closes the screen. Exit closes
 * the screen without saving.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityPictureQualityBinding
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils

class PictureQualityActivity : BaseActivity<ActivityPictureQualityBinding>(){

    /**
     * Starts as NO_PICTURE and is overwritten in initView with the stored setting.
     */
    private var mPictureSet = NO_PICTURE

    override fun transparentStatusBar(): Boolean {
        return true
    }

    companion object {
        const val HIGH_PICTURE = 0
        const val LOW_PICTURE = 1
        /**
         * Meaning nothing is chosen: initView then only focuses the right row and marks neither
         * radio.
         */
        const val NO_PICTURE = -1
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_picture_quality
    }

    override fun initView(savedInstanceState: Bundle?) {
        mPictureSet = UserInfoProvider.getInstance().getPictureSet()
        // 服务端不支持高清时强制使用标清
        if (!UserInfoProvider.getInstance().isServerHighPictureSet())
            // Set after reading the stored value, so a stored HIGH_PICTURE is shown as low when
            // the server lacks high-quality support.
            mPictureSet = PictureQualityActivity.LOW_PICTURE
        when (mPictureSet) {
            LOW_PICTURE -> {
                mBinding.llLeft.requestFocus()
                mBinding.rbLeft.setFocus(true)
                mBinding.rbRight.setFocus(false)
            }
            HIGH_PICTURE -> {
                mBinding.llRight.requestFocus()
                mBinding.rbLeft.setFocus(false)
                mBinding.rbRight.setFocus(true)
            }
            else -> {
                mBinding.llRight.requestFocus()
            }
        }
        mBinding.llLeft.setOnClickListener {
            mPictureSet = LOW_PICTURE
            mBinding.rbLeft.setFocus(true)
            mBinding.rbRight.setFocus(false)
        }
        mBinding.llRight.setOnClickListener {
            mPictureSet = HIGH_PICTURE
            mBinding.rbLeft.setFocus(false)
            mBinding.rbRight.setFocus(true)
        }
        mBinding.btvConfig.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // initView forces low, but the user can still click the right row afterwards, so
                // this check blocks saving high quality when the server does not support it.
                if (!UserInfoProvider.getInstance().isServerHighPictureSet()&&mPictureSet==HIGH_PICTURE) {
                    MyToastUtils.showToast(getString(R.string.video_play_type_error))
                    return
                }
                // Both setters get the same value, so the current and stored settings agree after
                // confirming.
                UserInfoProvider.getInstance().setCurrentVideoPictureSet(mPictureSet)
                UserInfoProvider.getInstance().setPictureSet(mPictureSet)
                ActivityStacksManager.removeActivity(this@PictureQualityActivity)
            }
        })
        mBinding.btvExit.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                ActivityStacksManager.removeActivity(this@PictureQualityActivity)
            }
        })
    }
}
