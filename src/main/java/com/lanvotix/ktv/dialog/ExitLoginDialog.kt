/*
 * Asks the user to confirm logging out. Confirming dismisses the dialog and then notifies the
 * Callback, with repeated fast clicks ignored. The cancel button only dismisses. Focus starts on
 * the confirm button.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog

class ExitLoginDialog : BaseDialog() {

    private var mCallback: Callback? = null

    override fun getLayoutId() : Int{
        return R.layout.dialog_exit_login
    }

    override fun initViews(v: View) {
        val mTvConfig = v.findViewById<BorderTextView>(R.id.tv_config)
        val mTvExit = v.findViewById<BorderTextView>(R.id.tv_exit)
        mTvConfig?.requestFocus()

        // The double-click guard returns before dismissing, so a fast second click neither closes
        // the dialog nor fires the callback again.
        mTvConfig?.setOnViewClickListener (object : BorderTextView.OnViewClickListener{
            override fun onViewClick(v: View?) {
                if (BaseConstants.isFastDoubleClick()){
                    return
                }
                dismiss()
                mCallback?.onExitLoginClick()
            }
        })
        // Cancel has no double-click guard and never reaches the callback.
        mTvExit?.setOnViewClickListener (object : BorderTextView.OnViewClickListener{
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
    }

    fun setCallback (cb : Callback?){
        mCallback = cb
    }

    companion object {
        private const val TAG = "ExitLoginDialog"
        fun show (fm : FragmentManager?) : ExitLoginDialog {
            val dialog : ExitLoginDialog = ExitLoginDialog()
            fm?.let { dialog.show(it, TAG) }
            return dialog
        }
    }

    interface Callback {
        fun onExitLoginClick()
    }
}
