/*
 * Asks the user to renew or open VIP, with a go button that opens VipAccountActivity and a cancel
 * button that only dismisses. The title passed through setData selects one of two title views in
 * initViews, so setData has to be called before the view is built. Both buttons change text colour
 * when focus changes, and onResume moves focus to the go button so the remote control starts
 * there.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.StrUtils

class RenewVipDialog : BaseDialog() {
    private var mBtvGo: BorderTextView? = null
    private var mTvTitle: TextView? = null
    private var mTvTitle1: TextView? = null
    /**
     * Set only through setData and read once in initViews.
     */
    private var mTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_rennew_vip
    }

    override fun initViews(v: View) {
        mBtvGo = v.findViewById(R.id.btv_go)
        mTvTitle = v.findViewById(R.id.tv_title)
        mTvTitle1 = v.findViewById(R.id.tv_title1)
        val btvCancel = v.findViewById<BorderTextView>(R.id.btv_cancel)
        mBtvGo?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener{ override fun onFocus(hasFocus: Boolean) {
            // Looking up a colour needs a Context, so when activity is null the colour stays
            // unchanged.
            activity?.let {
                if (hasFocus) {
                    mBtvGo?.setTextColor(ContextCompat.getColor(it, R.color.vip_select_color))
                } else {
                    mBtvGo?.setTextColor(ContextCompat.getColor(it, R.color.home_white))
                }
            }
        }})
        btvCancel?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener{ override fun onFocus(hasFocus: Boolean) {
            activity?.let {
                if (hasFocus) {
                    btvCancel.setTextColor(ContextCompat.getColor(it, R.color.vip_select_color))
                } else {
                    btvCancel.setTextColor(ContextCompat.getColor(it, R.color.home_white))
                }
            }
        }})
        mBtvGo?.setOnViewClickListener(BorderTextView.OnViewClickListener{
            // Repeated clicks inside the isFastDoubleClick window are dropped, so the account page
            // is not started twice.
            if (BaseConstants.isFastDoubleClick()) {
                return@OnViewClickListener
            }
            VipAccountActivity.startActivity(activity, false)
            dismiss()
        })
        btvCancel?.setOnViewClickListener(BorderTextView.OnViewClickListener{
            dismiss()
        })
        // This is an exact, case-sensitive match against the string resource, and a null mTitle
        // never matches, so it falls to the else branch.
        if (mTitle.equals(getString(R.string.vip_desc_dialog_no), false)) {
            mBtvGo?.text = getString(R.string.vip_home_desc_three)
            // INVISIBLE, unlike GONE, keeps the hidden title's space in the layout.
            mTvTitle?.visibility = View.INVISIBLE
            mTvTitle1?.visibility = View.VISIBLE
            mTvTitle1?.text = StrUtils.getNotNullParam(mTitle)
        } else {
            mBtvGo?.text = getString(R.string.vip_home_desc_four)
            mTvTitle1?.visibility = View.INVISIBLE
            mTvTitle?.visibility = View.VISIBLE
            mTvTitle?.text = StrUtils.getNotNullParam(mTitle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the dialog resumes, so focus goes back to the go button every time.
        mBtvGo?.requestFocus()
    }

    fun setData(title: String?) {
        mTitle = title
    }

    companion object {
        private const val TAG = "RenewVipDialog"
        fun show(fm: FragmentManager?): RenewVipDialog {
            val dialog = RenewVipDialog()
            if (fm != null) {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }
}
