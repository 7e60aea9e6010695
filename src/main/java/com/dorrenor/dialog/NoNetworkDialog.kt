/*
 * Shows the no-network layout as a dialog with no behavior beyond BaseDialog's own; the companion
 * show method builds it and displays it when a FragmentManager is given.
 */
package com.dorrenor.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.dorrenor.base.BaseDialog
import com.lanvotix.ktv.R

/**
 * @description:  无网络弹框
 */
class NoNetworkDialog : BaseDialog(){

    override fun getLayoutId(): Int =
        R.layout.dialog_no_net


    override fun initViews(v: View?) {
        if (dialog?.isShowing == true) {
            return
        }
    }

    companion object {

        private const val TAG = "NoNetworkDialog"
        /**
         * A null fm returns a dialog that is never shown.
         */
        fun show(fm: FragmentManager?): NoNetworkDialog {
            val dialog = NoNetworkDialog()
            fm?.let {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }
}
