/*
 * Shows a confirmation tip with a title and description set through setData, an exit button that
 * is focused first, and a confirm button. Both buttons switch their text colour between white when
 * focused and black when not. Confirm dismisses the dialog and then calls the registered Callback;
 * exit only dismisses. Any click for which BaseConstants.isFastDoubleClick returns true is
 * dropped.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.StrUtils

/**
 * 跳转应用货币页面Dialog
 */
class AppCurrencyTipsDialog : BaseDialog(){
    /**
     * The description text, together with mTitle, is read once in initViews, so setData must run
     * before the views are built to take effect.
     */
    private var mData : String? = null
    private  var  mTitle : String? = null
    private var mCallback : Callback? = null
    companion object {
        const val REQUEST_CODE = 0x01
        private val TAG = AppCurrencyTipsDialog::class.java.simpleName
        fun show(fm: FragmentManager?): AppCurrencyTipsDialog {
            val dialog = AppCurrencyTipsDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }
    override fun initViews(v: View) {
        val tvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        val tvExit = v.findViewById<BorderTextView>(R.id.tv_exit)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        val tvTitleDesc = v.findViewById<TextView>(R.id.tv_title_desc)
        tvTitle?.text = StrUtils.getNotNullParam(mTitle)
        tvTitleDesc?.text = StrUtils.getNotNullParam(mData)
        // Exit, not confirm, starts focused, so pressing select right away only dismisses.
        tvExit?.requestFocus()
        tvExit?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                // ContextCompat.getColor needs a context, so the colour change is skipped once the
                // fragment has no activity.
                if (activity == null) {
                    return
                }
                if (focus) {
                    tvExit?.setTextColor(ContextCompat.getColor(activity!!,R.color.home_white))
                } else {
                    tvExit?.setTextColor(ContextCompat.getColor(activity!!,R.color.home_black))
                }
            }
        })
        tvConfig?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (activity == null) {
                    return
                }
                if (focus) {
                    tvConfig?.setTextColor(ContextCompat.getColor(activity!!,R.color.home_white))
                } else {
                    tvConfig?.setTextColor(ContextCompat.getColor(activity!!,R.color.home_black))
                }
            }
        })
        tvConfig?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            // Dismissal comes before the callback, so the callback runs while the dialog is
            // already closing.
            dismiss()
            mCallback?.onConfigClick()
        }
        tvExit?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()){
                return@setOnViewClickListener
            }
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.dialog_app_currency_tips
    }

    /**
     * Returns this so the call can be chained onto the result of show.
     */
    fun setData(data: String?, title: String?): AppCurrencyTipsDialog {
        this.mData = data
        this.mTitle = title
        return this
    }

    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }
    /**
     * Implemented by the caller to act when confirm is clicked.
     */
    interface Callback {
        fun  onConfigClick()
    }
}
