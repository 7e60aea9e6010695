/*
 * Wraps a layout in a bottom-anchored dialog that is created lazily and then reused. The animation
 * and dismiss listener can be set before or after the first show, because both are stored in
 * fields and read again when the dialog is built or dismissed. Each showBottomView call only
 * adjusts the outside-touch and dim settings of the single dialog.
 */
package com.dorrenor.bottom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * @description 底部弹框: the layout sits in a full-width dialog at the bottom of the screen. The
 * view is inflated at once; the dialog is made on the first showBottomView.
 */
class BottomView(private val context: Context, private val theme: Int, layoutRes: Int) {

    /**
     * The view is inflated without a parent, so the root's XML layout_width and layout_height are
     * ignored. The dialog window's setLayout decides the size instead.
     */
    val view: View = LayoutInflater.from(context).inflate(layoutRes, null)

    private var mDialog: Dialog? = null
    private var mAnimation = 0
    private var mOnDialogDismissListener: (() -> Unit)? = null

    /** Window animation style for showing and hiding. */
    fun setAnimation(animation: Int) {
        mAnimation = animation
        // Before the first show, mDialog is null and only the field keeps the style. The style is
        // then applied when the dialog is built.
        mDialog?.window?.setWindowAnimations(animation)
    }

    /**
     * Shows the dialog. A touch outside closes it when canceledOnTouchOutside; dimAmount dims what
     * is behind. Arguments left out keep the current settings.
     */
    fun showBottomView(canceledOnTouchOutside: Boolean? = null, dimAmount: Float? = null) {
        // The dialog, its content and its window layout are set up once. Later calls reuse them
        // and skip this block.
        val dialog = mDialog ?: Dialog(context, theme).also { dialog ->
            dialog.setContentView(view)
            dialog.window?.let {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (mAnimation != 0) it.setWindowAnimations(mAnimation)
            }
            // The field is read at dismiss time, so a listener set later still gets called, and
            // setting null silences it.
            dialog.setOnDismissListener { mOnDialogDismissListener?.invoke() }
            mDialog = dialog
        }
        // A null argument leaves the dialog's current setting untouched, so a choice made in an
        // earlier call persists.
        canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
        dimAmount?.let { dialog.window?.setDimAmount(it) }
        dialog.show()
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    fun setOnDialogDismissListener(listener: (() -> Unit)?) {
        mOnDialogDismissListener = listener
    }
}
