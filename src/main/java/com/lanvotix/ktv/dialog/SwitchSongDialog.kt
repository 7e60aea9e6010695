/*
 * Shows a message dialog at the top of the screen with no dim, and it can close itself two seconds
 * after its views are built. Callers create it with show, then pass the text and the auto-close
 * flag through the chained setData. initViews writes the text and posts a delayed message to a
 * handler that holds the dialog only weakly. Pressing Back drops any pending message and
 * dismisses. Each dismissal reaches the optional callback before the base class handles it.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.dorrenor.base.BaseDialog
import com.dorrenor.utils.StrUtils
import java.lang.ref.WeakReference

class SwitchSongDialog : BaseDialog() {

    private var mTvContent: TextView? = null

    private var mMsg: String? = null

    private var mIsAutoClose = true

    private var mCallback: Callback? = null

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_switch_song
    }

    override fun isShouldEventBus(): Boolean {
        return true
    }

    /**
     * On Back key-down this cancels the pending auto-close message and dismisses. Key-up and other
     * keys fall through, and returning false leaves the event to default handling.
     */
    override fun setOnKeyListener(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                mHandler?.removeCallbacksAndMessages(null)
                if (dialog?.isShowing == true) {
                    dismiss()
                }
            }
        }
        return false
    }


    override fun initViews(v: View?) {
        // If the dialog is already showing, this returns early so the text is not reset and no
        // second delayed message is queued.
        if (dialog?.isShowing == true) {
            return
        }
        mTvContent = v?.findViewById(R.id.tv_content)
        mTvContent?.text = StrUtils.getNotNullParam(mMsg)
        // One handler is created per dialog instance and reused on later calls.
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        // handleMessage never reads the code 2. Any message delivered after TIME_DELAY (2000 ms)
        // runs the auto-close check.
        mHandler?.sendEmptyMessageDelayed(2, TIME_DELAY)
    }

    /**
     * Returns this for chaining. The text is applied only when initViews runs, and the flag is
     * read only when the delayed message fires.
     */
    fun setData(msg: String?, isAutoClose: Boolean): SwitchSongDialog {
        mMsg = msg
        mIsAutoClose = isAutoClose
        return this
    }

    private var mHandler: DelayHandler? = null

    /**
     * Bound to the looper of the thread that creates it. The dialog is held through a
     * WeakReference, so a queued message does not keep it reachable, and a message that arrives
     * after collection is ignored.
     */
    private class DelayHandler(toastDialogUtils: SwitchSongDialog) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<SwitchSongDialog>

        init {
            mBaseActivityWeakReference = WeakReference(toastDialogUtils)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val toastDialogUtils = mBaseActivityWeakReference.get() ?: return
            // Dismisses only while still showing and only if auto-close was requested. With
            // isAutoClose false, the dialog stays until Back or some other dismiss.
            if (toastDialogUtils.dialog?.isShowing == true) {
                if (toastDialogUtils.mIsAutoClose) {
                    toastDialogUtils.dismiss()
                }
            }
        }
    }


    /**
     * The callback runs before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    fun setData(isFinishActivity: Boolean, msg: String?) {
        this.mMsg = msg
    }

    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }

    companion object {

        const val TIME_DELAY = 2_000L
        private const val TAG = "SwitchSongDialog"
        /**
         * Returns null without creating anything if the manager is already destroyed. With a null
         * manager it returns a dialog that was never shown.
         */
        fun show(fm: FragmentManager?): SwitchSongDialog? {
            if (fm != null && fm.isDestroyed) {
                return null
            }
            val instance = SwitchSongDialog()
            fm?.apply {
                instance.show(this, TAG)
            }
            return instance
        }
    }

    interface Callback {
        fun onDismiss()
    }
}
