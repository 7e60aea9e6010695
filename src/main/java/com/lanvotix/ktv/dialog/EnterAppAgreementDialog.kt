/*
 * Asks the user to accept the privacy agreement before entering the app. Confirm stores true under
 * the USER_IS_AGREEMENT preference and dismisses; cancel dismisses without writing anything. The
 * agreement row opens UserAgreementActivity and marks that focus should return to the row in
 * onResume. The outcome reaches the caller only from onDestroy, as the isAgreePrivacy flag handed
 * to DismissCallBack.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.UserAgreementActivity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.SharePreferenceUtils

/**
 * The callback is passed to the constructor; a dialog recreated by the framework after process
 * death uses the no-argument constructor and reports its result to no callback.
 */
class EnterAppAgreementDialog(private val mDismissCallBack: DismissCallBack) : BaseDialog() {
    constructor() : this(object : DismissCallBack {
        override fun dismiss(isAgreePrivacy: Boolean) {}
    })
    private var mRlAgreement: BorderScanRelativeLayoutRc? = null
    private var mIsClickAgreement = false
    /**
     * Stays false unless confirm was clicked, so closing the dialog in any other way reports a
     * refusal.
     */
    private var isAgreePrivacy = false

    companion object {
        private val TAG = EnterAppAgreementDialog::class.java.simpleName
        fun show(fm: FragmentManager?, mDismissCallBack: DismissCallBack): EnterAppAgreementDialog {
            val dialog = EnterAppAgreementDialog(mDismissCallBack)
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

    override fun initViews(v: View) {
        val tvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        mRlAgreement = v.findViewById(R.id.rl_agreement)
        tvConfig?.requestFocus()
        tvConfig?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            isAgreePrivacy = true
            // The flag is stored before dismiss, so the saved value is already written by the time
            // onDestroy reports it.
            SharePreferenceUtils.getInstance().putBoolean(context, "USER_IS_AGREEMENT", isAgreePrivacy)
            mIsClickAgreement = false
            dismiss()
        }
        val tvCancel = v.findViewById<BorderTextView>(R.id.tv_cancel)
        tvCancel?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            isAgreePrivacy = false
            dismiss()
        }
        mRlAgreement?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mIsClickAgreement = true
            UserAgreementActivity.startActivity(activity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_agreement_enter_app
    }

    /**
     * Runs for every destruction of the fragment, not just for button dismissals, and reports
     * before super.onDestroy.
     */
    override fun onDestroy() {
        mDismissCallBack.dismiss(isAgreePrivacy)
        super.onDestroy()
    }

    /**
     * Returning from the agreement screen resumes the dialog, and focus goes back to the row that
     * opened it.
     */
    override fun onResume() {
        super.onResume()
        if (mIsClickAgreement) {
            mRlAgreement?.requestFocus()
        }
    }

    interface DismissCallBack {
        fun dismiss(isAgreePrivacy: Boolean)
    }
}
