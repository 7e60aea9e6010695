/*
 * Shows an instruction page whose content comes entirely from its layout: initView binds nothing,
 * and startActivity opens it with no extras and does nothing when the context is null.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityDownloadInstructionsBinding
import com.dorrenor.base.BaseActivity

/**
 * 下载说明：标题和说明图都由布局给出
 */
class DownloadInstructionActivity : BaseActivity<ActivityDownloadInstructionsBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_download_instructions

    override fun transparentStatusBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {}

    companion object {

        fun startActivity(context: Context?) {
            val intent = Intent(context, DownloadInstructionActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
