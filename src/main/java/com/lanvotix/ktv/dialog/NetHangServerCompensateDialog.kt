/*
 * Shows how a VIP expiry date moves when compensation days are added, then closes itself after a
 * short countdown. setData stores the day count. initViews formats the stored VIP time plus those
 * days and starts the tick chain. DelayHandler then lowers mTime each second, queues the next tick
 * and dismisses the dialog at 0.
 */
package com.lanvotix.ktv.dialog

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.DateUtil
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

import java.lang.ref.WeakReference

class NetHangServerCompensateDialog : BaseDialog() {
    private var mTvTime: TextView? = null
    private var mTvDate: TextView? = null
    /**
     * Compensation days. It stays 0 unless setData gets an integer string, and only initViews
     * reads it.
     */
    private var mDays = 0
    private var mTime = INIT_TIME

    // 刷新数据
    private var mHandler: DelayHandler? = null

    // 赶路按钮
    private var mCallback: Callback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_hang_server_compensate
    }

    override fun initViews(v: View) {
        mTvTime = v.findViewById<TextView>(R.id.tv_time)
        mTvDate = v.findViewById<TextView>(R.id.tv_date)
        // The day count is multiplied by 24*60*60 and added to vipDateTime, so 2 days adds 172800.
        mTvDate?.text = StrUtils.getNotNullParam(
            DateUtil.formatTime(
                UserInfoProvider.getInstance().vipDateTime.toLong() +
                        mDays * 24 * 60 * 60
            )
        )
        updateCountDownTime()
    }

    fun setData(days: String?) {
        // Empty or non-numeric input leaves the previous value in place.
        if (!StrUtils.isEmpty(days) && StrUtils.isInteger(days)) {
            mDays = days?.toInt() ?: 0
        }
    }

    private class DelayHandler(dialog: NetHangServerCompensateDialog) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<NetHangServerCompensateDialog> =
            WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mBaseActivityWeakReference.get() ?: return
            activity.mTime--
            activity.updateCountDownTime()
            // With INIT_TIME 3, the dialog closes on the third tick, about three seconds after
            // initViews.
            if (activity.mTime <= 0) {
                activity.dismiss()
            }
        }

        companion object {
            const val ACTION_KEEP_LIVE = 2
        }
    }

    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }

    interface Callback {
        fun onClickGo()
    }

    private fun updateCountDownTime() {
        updateTime()
        // The handler is created on first use, so no setup call is needed before showing.
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        // 延时发送消息
        mHandler?.sendEmptyMessageDelayed(
            DelayHandler.ACTION_KEEP_LIVE,
            TIME_DELAY
        )
    }

    private fun updateTime() {
        mTvTime?.text = mTime.toString()
    }

    companion object {
        private const val TAG = "NetHangServerCompensateDialog"
        const val INIT_TIME = 3
        const val TIME_DELAY = 1000L
        fun show(fm: FragmentManager?): NetHangServerCompensateDialog {
            val dialog = NetHangServerCompensateDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }
}
