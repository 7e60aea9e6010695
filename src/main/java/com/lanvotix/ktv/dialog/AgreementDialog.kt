/*
 * Presents the user agreement prompt. The confirm and exit buttons both just dismiss the dialog,
 * while the agreement row opens UserAgreementActivity. A flag set when that row is clicked lets
 * onResume put focus back on the row once the user returns from the agreement screen.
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

class AgreementDialog : BaseDialog() {
    private var mRlAgreement: BorderScanRelativeLayoutRc? = null
    /**
     * True only after the agreement row was clicked; either button resets it to false before
     * dismissing.
     */
    private var mIsClickAgreement = false

    companion object {
        private val TAG = AgreementDialog::class.java.simpleName
        fun show(fm: FragmentManager?): AgreementDialog {
            val dialog = AgreementDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

    override fun initViews(v: View) {
        val tvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        val tvExit = v.findViewById<BorderTextView>(R.id.tv_exit)
        mRlAgreement = v.findViewById(R.id.rl_agreement)
        // Confirm gets the initial focus, so directional navigation starts from it.
        tvConfig?.requestFocus()
        tvConfig?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            mIsClickAgreement = false
            dismiss()
        }
        tvExit?.setOnViewClickListener {
            mIsClickAgreement = false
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
        return R.layout.dialog_agreement
    }

    /**
     * Coming back from UserAgreementActivity resumes the dialog again, and focus then moves back
     * to the row that opened it.
     */
    override fun onResume() {
        super.onResume()
        if (mIsClickAgreement) {
            mRlAgreement?.requestFocus()
        }
    }
}
