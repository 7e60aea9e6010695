/*
 * Shows a slow-network notice that closes itself. initViews fills in the text, scales its size and
 * posts a delayed message to DelayHandler, which dismisses the dialog after TIME_DELAY
 * milliseconds if it is still showing. The setData overloads store the message, text size and
 * finish flag, which initViews and the back-key listener read later, so they should be set before
 * the view is built. When the finish flag is set, pressing back cancels the pending dismiss,
 * closes the dialog and finishes the host activity.
 */
package com.dorrenor.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.dorrenor.base.BaseDialog
import com.lanvotix.ktv.R
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.StrUtils
import java.lang.ref.WeakReference
import org.koin.java.KoinJavaComponent

/**
 * @description:  低网速弹框
 */
class LowNetworkDialog : BaseDialog() {

    /**
     * When true, the back key also finishes the host activity; it is set only through setData.
     */
    private var mIsFinishActivity: Boolean = false

    private var mMsg: String? = null

    /**
     * Base size that is multiplied by the screen width ratio; zero skips scaling and keeps the
     * size from the layout.
     */
    private var mTextSize :Int = 14
    private var mTvContent: TextView? = null

    private var mHandler: DelayHandler? = null

    private val mScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)

    override fun setOnKeyListener(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reacting only to ACTION_DOWN runs this once per press rather than on both key down
            // and key up.
            if (event?.action == KeyEvent.ACTION_DOWN&&mIsFinishActivity) {
                // Clearing queued messages stops the delayed dismiss from firing after the dialog
                // and activity are already closing.
                mHandler?.removeCallbacksAndMessages(null)
                if (dialog?.isShowing==true) {
                    dismiss()
                }
                activity?.finish()
            }
        }
        // Always false, so the key event is never consumed and normal back handling still runs.
        return false
    }

    override fun isShouldEventBus(): Boolean =
        true

    override fun getDimAmount(): Float =
        0F

    override fun initViews(v: View?) {
        if (dialog?.isShowing == true) {
            return
        }

        mTvContent = v?.findViewById(R.id.tv_content)
        mTvContent?.text = StrUtils.getNotNullParam(mMsg, getString(R.string.net_slow_fail))

        // Text size is scaled to the screen width
        mTextSize.takeIf{it!=0}?.let {
            mTvContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mScreenManager.widthRadio*mTextSize).toFloat())
        }


        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }

        // Each call that gets past the showing check queues another dismiss 3000 ms later on the
        // same reused handler.
        mHandler?.sendEmptyMessageDelayed(MESSAGE_NET_STOP, TIME_DELAY)
    }

    private class DelayHandler // 构造函数
    internal constructor(toastDialogUtils: LowNetworkDialog) : Handler() {

        // A weak reference means a queued message does not keep a closed dialog in memory; if it
        // has been collected, handleMessage does nothing.
        private val mBaseActivityWeakReference: WeakReference<LowNetworkDialog> = WeakReference(toastDialogUtils)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val mActivityContext: LowNetworkDialog = mBaseActivityWeakReference.get()?:return

            if (mActivityContext.dialog?.isShowing == true) {
                mActivityContext.dismiss()
            }
        }
    }


    fun setData(isFinishActivity: Boolean) {
        this.mIsFinishActivity = isFinishActivity
    }

    fun setData(msg: String?,textSize: Int) {
        this.mMsg = msg
        this.mTextSize = textSize
    }

    fun setData(isFinishActivity: Boolean, msg: String?) {
        this.mIsFinishActivity = isFinishActivity
        this.mMsg = msg

    }


    override fun getLayoutId(): Int =
        R.layout.dialog_low_net

    companion object {

        private const val TAG = "LowNetworkDialog"

        private const val MESSAGE_NET_STOP: Int = 2
        const val TIME_DELAY: Long = 3000

        /**
         * The dialog is shown at once when fm is non-null; with a null fm it is returned without
         * being shown.
         */
        fun show(fm: FragmentManager?): LowNetworkDialog {
            val dialog = LowNetworkDialog()
            fm?.let {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }
}
