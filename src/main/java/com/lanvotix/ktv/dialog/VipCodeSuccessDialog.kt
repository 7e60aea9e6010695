/*
 * Shows the user's avatar, a title, a description and VIP time text. A countdown starts at five
 * and closes the dialog when it reaches zero. initViews binds the views, fills them from the
 * setData values and the user info provider, then starts the countdown. Each tick of the weakly
 * held handler lowers mTime by one, redraws it and schedules the next tick one second later. Back
 * cancels the pending tick and dismisses.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import java.lang.ref.WeakReference

class VipCodeSuccessDialog : BaseDialog() {


    private val BUNDLE_FRAGMENTS_KEY = "android:support:fragments"


    private var mTvTime: TextView? = null
    private var mTvDesc: TextView? = null
    private var mIvAvatar: AppCompatImageView? = null
    private var mTvVipTime: TextView? = null

    private var mTitle: String? = null
    private var mVipTime: String? = null
    private var mDesc: String? = null
    /**
     * Seconds remaining. It starts at INIT_TIME, and initViews does not reset it, so rebuilt views
     * continue from the current value.
     */
    private var mTime = INIT_TIME


    /**
     * Back key-down clears the queued ticks before dismissing, so no tick can run against the
     * dismissed dialog. Returning false still passes the event on.
     */
    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                mHandler?.removeCallbacksAndMessages(null)
                dismiss()
            }
        }
        return false
    }

    override fun clearFragmentsTag(): Boolean {
        return true
    }

    override fun initViews(vParent: View) {

        mTvTime = vParent.findViewById(R.id.tv_time)
        mTvDesc = vParent.findViewById(R.id.tv_desc)
        mIvAvatar = vParent.findViewById(R.id.img_avatar)
        val tvName = vParent.findViewById<TextView>(R.id.tv_name)
        mTvVipTime = vParent.findViewById(R.id.tv_vip_time)

        tvName?.text = StrUtils.getNotNullParam(mTitle)
        mTvDesc?.text = StrUtils.getNotNullParam(mDesc)
        // The VIP text is filled before the first countdown tick is queued.
        updateVipMsg()
        updateCountDownTime()
    }

    private fun updateVipMsg() {
        MyGlideUtils.displayAvatar(mIvAvatar, UserInfoProvider.getInstance().userAvatar, R.mipmap.ic_default_user_avatar)
        val vipStatus = UserInfoProvider.getInstance().vipStatus
        // Status 0 shows the vip_no string in white, status 2 or 3 shows mVipTime in
        // user_desc_red, and any other non-zero status shows mVipTime in white. Colours are set
        // only while the fragment is attached to an activity.
        if (vipStatus != 0) {
            if (vipStatus == 2 || vipStatus == 3) {
                mTvVipTime?.text = StrUtils.getNotNullParam(mVipTime)
                activity?.apply {
                    mTvVipTime?.setTextColor(ContextCompat.getColor(this, R.color.user_desc_red))
                }
            } else {
                mTvVipTime?.text = StrUtils.getNotNullParam(mVipTime)
                activity?.apply {
                    mTvVipTime?.setTextColor(ContextCompat.getColor(this, R.color.home_white))
                }
            }
        } else {
            mTvVipTime?.text = getString(R.string.vip_no)
            activity?.apply {
                mTvVipTime?.setTextColor(ContextCompat.getColor(this, R.color.home_white))
            }
        }
    }

    /**
     * These values are read only in initViews, so this must be called before the views are built.
     */
    fun setData(title: String?, vipTime: String?, desc: String?) {
        mTitle = title
        mVipTime = vipTime
        mDesc = desc
    }

    private fun updateTime() {
        // Shows the bare number, e.g. "5".
        mTvTime?.text = StrUtils.getStrBuilder().append(mTime.toString()).toString()
    }

    /**
     * Each call redraws the number and queues exactly one message. The handler calls this again on
     * every tick, and that repeated call is what keeps the countdown running.
     */
    private fun updateCountDownTime() {
        updateTime()
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        mHandler?.sendEmptyMessageDelayed(2, TIME_DELAY)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip
    }

    private var mHandler: DelayHandler? = null

    private class DelayHandler(vipCodeSuccessDialog: VipCodeSuccessDialog) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<VipCodeSuccessDialog>

        init {
            mBaseActivityWeakReference = WeakReference(vipCodeSuccessDialog)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                val vipCodeSuccessDialog = mBaseActivityWeakReference.get() ?: return
                // Trace: "5" shows when the views are built, and the ticks then show 4, 3, 2, 1, 0
                // one second apart. On the tick that reaches 0, updateCountDownTime has already
                // queued another message, so it is removed before dismiss, about five seconds in.
                vipCodeSuccessDialog.mTime = vipCodeSuccessDialog.mTime - 1
                vipCodeSuccessDialog.updateCountDownTime()
                if (vipCodeSuccessDialog.mTime <= 0) {
                    // stop the countdown once it has run out
                    removeCallbacksAndMessages(null)
                    vipCodeSuccessDialog.dismiss()
                }
            } catch (e: Exception) {
                // Exceptions are printed and swallowed. If one is thrown before
                // updateCountDownTime, no further tick is queued.
                e.printStackTrace()
            }

        }
    }

    companion object {
        private const val TAG = "VipCodeSuccessDialog"
        const val INIT_TIME = 5
        const val TIME_DELAY = 1_000L
        /**
         * No destroyed-manager check is made. A null manager returns an instance that is never
         * shown.
         */
        fun show(fm: FragmentManager?): VipCodeSuccessDialog {
            val instance = VipCodeSuccessDialog()
            fm?.apply {
                instance.show(this, TAG)
            }
            return instance
        }
    }
}
