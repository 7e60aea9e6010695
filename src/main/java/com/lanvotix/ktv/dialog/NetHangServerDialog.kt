/*
 * Shows a dialog whose description wraps a day count between two string resources, with a single
 * VIP button that fires Callback.onClickGo and closes the dialog. setData must be called before
 * the views are built, because initViews reads mTitle and mDays only once.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderImageView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.StrUtils

class NetHangServerDialog : BaseDialog() {
    private var mTitle: String? = null
    private var mDays: String? = null
    private var mIvVipGo: BorderImageView? = null

    // VIP按钮
    private var mCallback: Callback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_hang_server
    }

    override fun initViews(v: View) {
        mIvVipGo = v.findViewById(R.id.iv_vip_go)
        val tvDesc = v.findViewById<TextView>(R.id.tv_desc)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = StrUtils.getNotNullParam(mTitle)
        // A null mDays prints "0", so the text reads hang_up_one, then "0", then hang_up_two.
        tvDesc?.text = StrUtils.getStrBuilder()
            .append(getString(R.string.hang_up_one))
            .append(StrUtils.getNotNullParam(mDays, "0"))
            .append(getString(R.string.hang_up_two)).toString()
        tvDesc?.setOnClickListener {

        }
        mIvVipGo?.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
            override fun onViewClick(v: View) {
                // Ignores repeated clicks within the double-click window of BaseConstants so the
                // callback runs once.
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                if (mCallback != null) {
                    mCallback!!.onClickGo()
                }
                // Closes the dialog even when no callback is set.
                dismiss()
            }
        })
    }

    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Any key other than back moves focus onto the VIP button so remote navigation lands on
        // it. Every key, back included, still goes to the base handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // 当按其他键是，焦点选择按钮
            mIvVipGo?.requestFocus()
        }
        return super.setOnKeyListener(dialog, keyCode, event)
    }


    /**
     * Returns this so calls can be chained.
     */
    fun setData(title: String?, days: String?): NetHangServerDialog {
        mTitle = title
        mDays = days
        return this
    }

    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }

    interface Callback {
        fun onClickGo()
    }

    companion object {
        private const val TAG = "NetHangServerDialog"

        fun show(fm: FragmentManager?): NetHangServerDialog {
            val dialog = NetHangServerDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }
}
