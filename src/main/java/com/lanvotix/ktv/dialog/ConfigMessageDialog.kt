/*
 * Shows a configuration message with confirm and exit buttons. Confirm starts focused, dismisses
 * the dialog and then notifies the Callback, while exit just dismisses.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog

/**
 * 配置提示DIALOG
 */
class ConfigMessageDialog : BaseDialog() {

    private var mCallback: Callback? = null

    companion object {
        private val TAG = ConfigMessageDialog::class.java.simpleName
        fun show(fm: FragmentManager?): ConfigMessageDialog {
            val dialog = ConfigMessageDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

    override fun initViews(v: View) {
        val tvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        val tvExit = v.findViewById<BorderTextView>(R.id.tv_exit)
        tvConfig?.requestFocus()
        tvConfig?.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            // The callback is read at click time, so a callback set after show still receives the
            // click as long as it is set before confirm is pressed.
            dismiss()
            mCallback?.onConfigClick()
        }

        tvExit?.setOnViewClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_config_message
    }

    /**
     * Passing null removes the listener, which turns confirm into a plain dismiss.
     */
    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    interface Callback {
        fun onConfigClick()
    }

}
