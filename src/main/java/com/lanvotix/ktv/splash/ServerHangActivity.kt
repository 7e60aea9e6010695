/*
 * Shows a service-outage screen whose title and description come from two intent extras. The
 * companion startActivity stores them under SERVICE_TITLE and SERVICE_DESC, and initView reads
 * them back under the same keys when the screen is built.
 */
package com.lanvotix.ktv.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.databinding.ActivityServerHangBinding
import com.dorrenor.base.BaseActivity
import com.dorrenor.utils.StrUtils

/**
 * 服务异常提示页面
 */
class ServerHangActivity : BaseActivity<ActivityServerHangBinding>() {

    private var mTitle: String? = null
    private var mDesc: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mTitle = intent.getStringExtra(SERVICE_TITLE)
        mDesc = intent.getStringExtra(SERVICE_DESC)
        mBinding.apply {
            // Missing extras go through StrUtils.getNotNullParam before they reach the text views.
            // The logo is replaced only when Constant.isMLXYPrivate() is true; otherwise the
            // layout's own image stays.
            tvTitle.text = StrUtils.getNotNullParam(mTitle)
            tvTitleDesc.text = StrUtils.getNotNullParam(mDesc)
            if (Constant.isMLXYPrivate()) {
                ivLogo.setImageResource(R.mipmap.app_logo)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_server_hang

    companion object {

        const val SERVICE_TITLE = "SERVICE_TITLE"
        const val SERVICE_DESC = "SERVICE_DESC"
        fun startActivity(context: Context?, title: String?, desc: String?) {
            val mIntent = Intent(context, ServerHangActivity::class.java)
            mIntent.putExtra(SERVICE_TITLE, title)
            mIntent.putExtra(SERVICE_DESC, desc)
            // With a null context the intent is still built, but no screen is started.
            context?.startActivity(mIntent)
        }
    }
}
