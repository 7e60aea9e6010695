/*
 * Asks for confirmation before a clear action that the caller performs in its Callback. Confirm
 * starts focused, dismisses the dialog and then calls the Callback set through setCallback, while
 * exit only dismisses. Each button's text turns white while focused and black otherwise. If no
 * callback is set, confirm is a plain dismiss.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog

class ClearMusicDialog : BaseDialog() {

    private var mCallback: Callback? = null

    companion object {
        private val TAG = ClearMusicDialog::class.java.simpleName
        /**
         * The dialog is created and returned even when fm is null; in that case it is simply never
         * shown.
         */
        fun show(fm: FragmentManager?): ClearMusicDialog {
            val dialog = ClearMusicDialog()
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
        tvConfig?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                // Skipped while the fragment has no activity, since the colour lookup needs it as
                // a context.
                if (activity == null) {
                    return
                }
                if (focus) {
                    tvConfig?.setTextColor(ContextCompat.getColor(activity!!, R.color.home_white))
                } else {
                    tvConfig?.setTextColor(ContextCompat.getColor(activity!!, R.color.home_black))
                }
            }
        })
        tvExit?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (activity == null) {
                    return
                }
                if (focus) {
                    tvExit?.setTextColor(ContextCompat.getColor(activity!!, R.color.home_white))
                } else {
                    tvExit?.setTextColor(ContextCompat.getColor(activity!!, R.color.home_black))
                }
            }
        })
        tvConfig?.setOnViewClickListener {
            // A click is ignored whenever isFastDoubleClick returns true, so neither the dismiss
            // nor the callback happens for that click.
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnViewClickListener
            }
            dismiss()
            mCallback?.onConfigClick()
        }
        tvExit?.setOnViewClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_clear_song
    }

    /**
     * Null clears any earlier callback; the value is read only when confirm is clicked.
     */
    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    interface Callback {
        fun onConfigClick()
    }
}
