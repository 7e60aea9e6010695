/*
 * Transparent host whose only job is to show ScanSingDialog. initView opens the dialog, and the
 * dialog's dismiss callback removes this activity, so the activity lives exactly as long as the
 * dialog.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseTransparentActivity
import com.lanvotix.ktv.databinding.ActivityHandlerCameraSingBinding
import com.lanvotix.ktv.dialog.ScanSingDialog
import com.dorrenor.base.ActivityStacksManager

class CameraSingHandlerActivity : BaseTransparentActivity<ActivityHandlerCameraSingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is shown only while isActivityFinish reports false.
        if (!isActivityFinish()) {
            ScanSingDialog.show(supportFragmentManager).setCallback(object : ScanSingDialog.Callback {
                override fun onDialogDismiss() {
                    ActivityStacksManager.removeActivity(this@CameraSingHandlerActivity)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_handler_camera_sing
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    companion object {

        /**
         * A null context is accepted and starts nothing.
         */
        fun startActivity(context: Context?) {
            val intent = Intent(context, CameraSingHandlerActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
