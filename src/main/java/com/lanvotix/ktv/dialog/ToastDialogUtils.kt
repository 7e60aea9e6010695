/*
 * Shows an undimmed message dialog that closes itself three seconds after its views are built, or
 * the dialog_toast_exit string when no message is given. Configuration goes through one of the
 * setData overloads. The finish flag decides whether Back also finishes the host activity.
 * Auto-close runs through a weakly held handler, and the pending message is cleared only on the
 * Back path that finishes.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.StrUtils
import java.lang.ref.WeakReference

class ToastDialogUtils : BaseDialog() {

    private var mTvContent: TextView? = null

    private var mIsFinishActivity = false

    private var mMsg: String? = null

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_toast
    }

    override fun isShouldEventBus(): Boolean {
        return true
    }

    /**
     * Back key-down does anything only when mIsFinishActivity is set. It drops the pending
     * auto-close message, dismisses if the dialog is showing, then finishes the activity.
     * Returning false still passes the event on.
     */
    override fun setOnKeyListener(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (mIsFinishActivity) {
                    mHandler?.removeCallbacksAndMessages(null)
                    if (dialog?.isShowing == true) {
                        dismiss()
                    }
                    activity?.finish()
                }
            }
        }
        return false
    }


    override fun initViews(v: View?) {
        mTvContent = v?.findViewById(R.id.tv_content)
        // The text is set before the showing check. A repeat call while showing refreshes the text
        // but queues no second timer.
        mTvContent?.text = StrUtils.getNotNullParam(mMsg, getString(R.string.dialog_toast_exit))
        if (dialog?.isShowing == true) {
            return
        }
        if (this.mHandler == null) {
            mHandler = DelayHandler(this)
        }
        // The handler never reads the code 2. Any message after TIME_DELAY (3000 ms) dismisses the
        // dialog if it is still showing.
        this.mHandler?.sendEmptyMessageDelayed(
            2,
            TIME_DELAY
        )
    }

    fun setData(isFinishActivity: Boolean) {
        this.mIsFinishActivity = isFinishActivity
    }

    fun setData(msg: String?) {
        this.mMsg = msg
    }

    /**
     * Sets both fields. Each single-argument overload changes only its own field.
     */
    fun setData(isFinishActivity: Boolean, msg: String?) {
        this.mIsFinishActivity = isFinishActivity
        this.mMsg = msg
    }

    private var mHandler: DelayHandler? = null

    private class DelayHandler(toastDialogUtils: ToastDialogUtils) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<ToastDialogUtils>

        init {
            mBaseActivityWeakReference = WeakReference(toastDialogUtils)
        }

        /**
         * There is no auto-close flag here. The dialog is dismissed whenever it is still showing
         * when the message arrives.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val toastDialogUtils = mBaseActivityWeakReference.get() ?: return
            if (toastDialogUtils.dialog?.isShowing == true) {
                toastDialogUtils.dismiss()
            }
        }
    }


    companion object {

        const val TIME_DELAY = 3_000L
        private const val TAG = "ToastDialogUtils"
        /**
         * Returns null for a destroyed manager, and an unshown instance for a null one.
         */
        fun show(fm: FragmentManager?): ToastDialogUtils? {
            if (fm != null && fm.isDestroyed) {
                return null
            }
            val instance = ToastDialogUtils()
            fm?.apply {
                instance.show(this, TAG)
            }
            return instance
        }
    }
}
