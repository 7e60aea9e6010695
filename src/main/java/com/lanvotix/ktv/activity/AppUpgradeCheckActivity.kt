/*
 * Shows a new-version prompt filled from the upgrade type, notes and version held in
 * UserInfoProvider, then sends the user either to the download screen or out of the prompt. The
 * upgrade type is read once in initView and decides three things: the exit button's label, what
 * exit does, and whether the back key is swallowed. Upgrading first requests external-storage
 * write permission and opens AppUpgradeActivity only when it is granted.
 */
package com.lanvotix.ktv.activity

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.MainActivity
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityAppUpgradeCheckBinding
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import com.tbruyelle.rxpermissions3.RxPermissions

class AppUpgradeCheckActivity : BaseActivity<ActivityAppUpgradeCheckBinding>() {

    /**
     * Cached in initView; value 1 makes the prompt mandatory, so onCustomKeyDown consumes back and
     * exit closes every activity instead of continuing to MainActivity.
     */
    private var mAppUpgradeType = 0

    override fun initView(savedInstanceState: Bundle?) {
        mAppUpgradeType = UserInfoProvider.getInstance().appUpgradeType
        val mBinding = mBinding
        if (mAppUpgradeType == 1) {
            mBinding.btvExitUpgrade.text = getString(R.string.user_app_upgrade_exit)
        }
        // Missing notes fall back to a placeholder text instead of leaving the content empty.
        mBinding.tvContent.text = StrUtils.getNotNullParam(UserInfoProvider.getInstance().appUpgradeContent, "暂无")
        // The version is appended twice: once inside the full title and once as the V-prefixed
        // fragment passed to setColor with the color, so version 2.1 gives a title ending in V2.1
        // and a fragment of V2.1.
        mBinding.tvTitle.setColor(StrUtils.getStrBuilder().append("监测到新版本：V")
            .append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().appUpgradeVersion)).toString(),
            StrUtils.getStrBuilder().append("V").append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().appUpgradeVersion)).toString(),
            ContextCompat.getColor(this, R.color.view_variety_line_ground))
        mBinding.btvUpgrade.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // Taps inside the debounce window are ignored, so permission requests and screen
                // launches do not stack up.
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                RxPermissions(this@AppUpgradeCheckActivity).request(permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        // Opens the downloader with the stored upgrade URL; if permission is
                        // denied, only a toast appears and the prompt stays open.
                        AppUpgradeActivity.startActivity(this@AppUpgradeCheckActivity, UserInfoProvider.getInstance().appUpgradeUrl, "", 1)
                    } else {
                        MyToastUtils.showToast(getString(R.string.phone_write))
                    }
                }
            }

        })
        mBinding.btvExitUpgrade.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                if (mAppUpgradeType == 1) {
                    // In the mandatory case, every activity tracked by ActivityStacksManager is
                    // finished instead of continuing without the upgrade.
                    ActivityStacksManager.finishAll()
                } else {
                    MainActivity.startActivity(this@AppUpgradeCheckActivity)
                    ActivityStacksManager.removeActivity(this@AppUpgradeCheckActivity)
                }
            }
        })
    }

    /**
     * 遥控器/键盘监听（onKeyDown）
     * @param keyCode 键码
     * @param event 事件
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_BACK && mAppUpgradeType == 1) true else super.onCustomKeyDown(keyCode, event)

    override fun getLayoutId(): Int {
        return R.layout.activity_app_upgrade_check
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Context?) {
            val intent = Intent(context, AppUpgradeCheckActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
