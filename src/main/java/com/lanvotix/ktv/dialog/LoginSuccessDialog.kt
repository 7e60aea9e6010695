/*
 * Shows a post-login dialog with the user's phone and avatar from UserInfoProvider, plus a
 * countdown that closes it. DelayHandler posts a message every TIME_DELAY ms. Each message lowers
 * mTime, redraws the number and queues the next tick, and the dialog dismisses once mTime reaches
 * 0. The handler only exists after setData(), so setData must run before the views are built for
 * the countdown to tick.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

import java.lang.ref.WeakReference

class LoginSuccessDialog : BaseDialog() {

    private var mTvTime: TextView? = null
    /**
     * Seconds left on the countdown. It starts at INIT_TIME and only DelayHandler decrements it.
     */
    private var mTime = INIT_TIME

    // 刷新数据
    private var mHandler: DelayHandler? = null
    private var mCallback: Callback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_login_success
    }

    override fun initViews(v: View) {
        mTvTime = v.findViewById(R.id.tv_time)
        val tvName = v.findViewById<TextView>(R.id.tv_name)
        val imgAvatar = v.findViewById<AppCompatImageView>(R.id.img_avatar)
        tvName?.text = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getUserPhone())
        MyGlideUtils.displayAvatar(imgAvatar, UserInfoProvider.getInstance().getUserAvatar())
        // Draws the starting value and queues the first tick. If mHandler is still null, nothing
        // is queued and the number stays at INIT_TIME.
        updateCountDownTime()
    }

    private fun updateTime() {
        mTvTime?.text = StrUtils.getStrBuilder()
            .append(mTime.toString()).toString()
    }

    fun setData() {
        // Returns early while the dialog is already showing, so no handler is created for a
        // visible dialog.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
    }

    private fun updateCountDownTime() {
        updateTime()
        // 延时发送消息
        mHandler?.sendEmptyMessageDelayed(
            DelayHandler.ACTION_KEEP_LIVE,
            TIME_DELAY
        )
    }

    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // Drops queued ticks before closing so a pending message cannot update the dialog
            // afterwards. Returning false still lets the event go on to other handling.
            mHandler?.removeCallbacksAndMessages(null)
            dismiss()
        }
        return false
    }

    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }

    /**
     * Holds the dialog weakly so queued messages do not keep it alive. If the reference has been
     * cleared, the message is ignored and the tick chain ends.
     */
    private class DelayHandler(dialog: LoginSuccessDialog) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<LoginSuccessDialog> =
            WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mBaseActivityWeakReference.get() ?: return
            activity.mTime--
            activity.updateCountDownTime()
            // With INIT_TIME 5, ticks show 4, 3, 2, 1 and 0 one second apart, and the fifth tick
            // dismisses the dialog.
            if (activity.mTime <= 0) {
                activity.dismiss()
            }
        }

        companion object {
            const val ACTION_KEEP_LIVE = 2
        }
    }

    interface Callback {
        fun onClickSure()
    }

    companion object {
        private const val TAG = "LoginSuccessDialog"
        const val INIT_TIME = 5
        const val TIME_DELAY = 1000L
        fun show(fm: FragmentManager?): LoginSuccessDialog {
            val dialog = LoginSuccessDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }
}
