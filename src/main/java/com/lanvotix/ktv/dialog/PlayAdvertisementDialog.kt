/*
 * Shows an advertisement image whose URL comes from UserInfoProvider and is loaded through
 * MyGlideUtils when the view is built. The first key event of any kind notifies the optional
 * Callback and then dismisses the dialog, so the caller learns of the close through onCloseDialog.
 * show() returns the dialog even when no FragmentManager is given, and in that case the dialog is
 * never displayed.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider

class PlayAdvertisementDialog : BaseDialog() {
    private var mCallback: Callback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_play_advertisement
    }

    override fun initViews(v: View) {
        val ivAdver = v.findViewById<ImageView>(R.id.iv_advert)
        val imageUrl = UserInfoProvider.getInstance().advertisementImage
        MyGlideUtils.displayImage(ivAdver, imageUrl)
    }

    override fun setOnKeyListener(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // This runs for every key code and action, and the callback fires before dismiss() is
        // called.
        mCallback?.onCloseDialog()
        dismiss()
        return super.setOnKeyListener(dialog, keyCode, event)
    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    companion object {
        private const val TAG = "PlayAdvertisementDialog"
        fun show(fm: FragmentManager?): PlayAdvertisementDialog {
            val dialog = PlayAdvertisementDialog()
            if (fm != null) {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }

    interface Callback {
        fun onCloseDialog()
    }
}
