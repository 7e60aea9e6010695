/*
 * Shows a single-button notice about insufficient memory. The button takes focus at once, switches
 * its text between white and black as focus changes, and on click dismisses the dialog and then
 * notifies the Callback set through setCallback.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog

class InsufficientMemoryDialog : BaseDialog() {

    private var mCallback: Callback? = null

    override fun getLayoutId() : Int{
        return R.layout.dialog_insufficient_memory
    }

    override fun initViews(v: View) {
        val mTvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        mTvConfig?.requestFocus()
        // Colors are resolved only while the dialog is attached to an activity; with no activity
        // the text color is left unchanged. Gaining focus gives white text and losing it gives
        // black.
        mTvConfig?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                activity?.let { a ->
                    mTvConfig?.let { tv ->
                        if (focus){
                            tv.setTextColor(ContextCompat.getColor(a, R.color.home_white))
                        }else{
                            tv.setTextColor(ContextCompat.getColor(a, R.color.home_black))
                        }
                    }
                }
            }

        })
        // A fast repeat click returns before dismissing, so the callback fires at most once for
        // each accepted click.
        mTvConfig?.setOnViewClickListener (object : BorderTextView.OnViewClickListener{
            override fun onViewClick(v: View?) {
                if (BaseConstants.isFastDoubleClick()){
                    return
                }
                dismiss()
                mCallback?.onConfigClick()
            }
        })
    }

    fun setCallback (cb : Callback?){
        mCallback = cb
    }

    companion object {
        private const val TAG = "InsufficientMemoryDialog"
        fun show (fm : FragmentManager?) : InsufficientMemoryDialog{
            val dialog : InsufficientMemoryDialog = InsufficientMemoryDialog()
            fm?.let { dialog.show(it, TAG) }
            return dialog
        }
    }

    interface Callback {
        fun onConfigClick()
    }

}
