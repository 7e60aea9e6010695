/*
 * Lets the user pick one of three languages. initView marks the stored language, and each row
 * click moves the single mark and updates mLanguage. Confirm sends the chosen code to the server
 * through the view model. Only when the server reports success is the code stored locally and the
 * matching locale applied, after which every activity is finished and the main activity is started
 * again. A failed request shows the server's message and leaves the screen and the stored language
 * as they were.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.MainActivity
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityLangulationSetUpBinding
import com.lanvotix.ktv.ui.viewmodel.language.LanguageViewModel
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.LanguageTranslateUtils
import com.dorrenor.utils.MyToastUtils
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LanguageSetUpActivity : BaseActivity<ActivityLangulationSetUpBinding>() {

    /**
     * Codes: 0 is simplified Chinese, 1 is traditional Chinese, 2 is English. initView sets it to
     * the stored language, so confirming without a click sends the marked row's code.
     */
    private var mLanguage = 0

    /**
     * Created on first use, which happens on the confirm click, so no thread-safe locking is used.
     */
    private val mLanguageViewModel: LanguageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getViewModel<LanguageViewModel>()
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding
        // An unknown stored value falls back to marking the simplified Chinese row, with mLanguage
        // left at 0.
        when (UserInfoProvider.getInstance().getLanguage()) {
            0 -> {
                mBinding.llChina.requestFocus()
                mBinding.rbChina.setFocus(true)
            }
            1 -> {
                mBinding.llTraditional.requestFocus()
                mBinding.rbTraditional.setFocus(true)
                mLanguage = 1
            }
            2 -> {
                mBinding.llEnglish.requestFocus()
                mBinding.rbEnglish.setFocus(true)
                mLanguage = 2
            }
            else -> {
                mBinding.llChina.requestFocus()
                mBinding.rbChina.setFocus(true)
            }
        }
        // Each row click sets its own mark and clears the other two, so exactly one row stays
        // marked once the user has clicked.
        mBinding.llChina.setOnClickListener {
            mBinding.rbChina.setFocus(true)
            mBinding.rbEnglish.setFocus(false)
            mBinding.rbTraditional.setFocus(false)
            mLanguage = 0
        }
        mBinding.llEnglish.setOnClickListener {
            mBinding.rbEnglish.setFocus(true)
            mBinding.rbChina.setFocus(false)
            mBinding.rbTraditional.setFocus(false)
            mLanguage = 2
        }
        mBinding.llTraditional.setOnClickListener {
            mBinding.rbTraditional.setFocus(true)
            mBinding.rbEnglish.setFocus(false)
            mBinding.rbChina.setFocus(false)
            mLanguage = 1
        }
        mBinding.apply {
            tvConfig.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // Ignores a rapid second press, so no duplicate request or second loading
                    // dialog is started.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    showRequestDialog()
                    // The code is sent as text, for example "2" for English.
                    mLanguageViewModel.language(mLanguage.toString(), mLanguageCallBack)
                }
            })
            tvExit.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    ActivityStacksManager.removeActivity(this@LanguageSetUpActivity)
                }
            })
        }
    }

    /**
     * As a property initializer, this is built when the activity is constructed, before initView
     * can attach it to a click.
     */
    private val mLanguageCallBack = object : HttpCallBack<String> {
        override fun callBack(data: String?, msg: String?, isSuccess: Boolean) {
            // Dismissed before the success check, so the dialog closes on both outcomes.
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
                return
            }
            UserInfoProvider.getInstance().setLanguage(mLanguage)
            // 1 maps to traditional Chinese and 2 to US English. Any other code, including 0,
            // falls back to simplified Chinese.
            val locale = when (mLanguage) {
                1 -> {
                    Locale.TRADITIONAL_CHINESE
                }
                2 -> {
                    Locale.US
                }
                else -> Locale.SIMPLIFIED_CHINESE
            }
            LanguageTranslateUtils.applyApplication()
            LanguageTranslateUtils.updateLanguage(this@LanguageSetUpActivity, locale)
            // Finishing every activity before starting MainActivity means no screen drawn in the
            // old language stays on the stack. The new start uses this finishing activity as its
            // context.
            ActivityStacksManager.finishAllActivity()
            MainActivity.startActivity(this@LanguageSetUpActivity)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_langulation_set_up
    }
}
