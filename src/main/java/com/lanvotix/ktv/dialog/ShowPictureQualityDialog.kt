/*
 * Presents a two-option picture-quality chooser and reports the pick through a Callback. The
 * choice is stored as an int where 1 is the left row and 0 the right row. A value of -1 means
 * nothing was supplied, and in that case initViews asks UserInfoProvider using mServerPictureSet.
 * The right row is allowed only when UserInfoProvider reports the server high setting; otherwise a
 * toast is shown and nothing changes. onDismiss forwards to the callback before the base dismissal
 * runs.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderRelativeLayout
import com.lanvotix.ktv.view.RadioButton
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils

class ShowPictureQualityDialog : BaseDialog() {

    /**
     * Holds the sentinel until setData or initViews supplies a value; initViews reads it, so
     * setData has to be called before the view is built.
     */
    private var mLocalPictureSet: Int = VIDEO_PICTURE_DEFAULT_UN_SET
    private var mServerPictureSet: String? = null
    private var mCallback: Callback? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_picture_quality
    }

    override fun initViews(v: View) {
        val ll_left = v.findViewById<BorderRelativeLayout>(R.id.ll_left)
        val ll_right = v.findViewById<BorderRelativeLayout>(R.id.ll_right)
        val rbl = v.findViewById<RadioButton>(R.id.rb_left)
        val rbr = v.findViewById<RadioButton>(R.id.rb_right)
        if (mLocalPictureSet == VIDEO_PICTURE_DEFAULT_UN_SET) {
            mLocalPictureSet =
                UserInfoProvider.getInstance().getPictureSet(mServerPictureSet)
        }
        // Only 0 selects the right row; any other value, including an unexpected one from the
        // provider, focuses the left row.
        if (mLocalPictureSet == 0) {
            ll_right?.requestFocus()
            rbl?.setFocus(false)
            rbr?.setFocus(true)
        } else {
            ll_left?.requestFocus()
            rbl?.setFocus(true)
            rbr?.setFocus(false)
        }
        ll_left?.setOnClickListener {
            rbl?.setFocus(true)
            rbr?.setFocus(false)
            // The choice is stored and the dialog closed only when a callback is set; without one,
            // a click just moves the radio highlight.
            mCallback?.let {
                mLocalPictureSet = 1
                mCallback?.onLocalPicture(1)
                dismiss()
            }
        }
        ll_right?.setOnClickListener {
            // The gate is checked before the radio buttons are touched, so a refused click leaves
            // the current highlight as it was.
            if (!UserInfoProvider.getInstance().isServerHighPictureSet()) {
                MyToastUtils.showToast(getString(R.string.video_play_type_error))
                return@setOnClickListener
            }
            rbl?.setFocus(false)
            rbr?.setFocus(true)
            mCallback?.let {
                mLocalPictureSet = 0
                mCallback?.onLocalPicture(0)
                dismiss()
            }
        }
    }

    fun setData(localPictureSet: Int): ShowPictureQualityDialog {
        mLocalPictureSet = localPictureSet

        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        mCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    interface Callback {
        fun onLocalPicture(localPictureSet: Int)
        fun onDismiss()
    }

    companion object {
        const val VIDEO_PICTURE_DEFAULT_UN_SET = -1
        private const val TAG = "ShowPictureQualityDialog"
        /**
         * With a null manager the dialog is created but not shown, and it is still returned so
         * callers can chain setters.
         */
        fun show(fm: FragmentManager?): ShowPictureQualityDialog {
            val dialog = ShowPictureQualityDialog()
            if (fm != null)
                dialog.show(fm, TAG)
            return dialog;
        }
    }
}
