/*
 * Shows the VIP package list under a bar for choosing a payment method (Alipay or PayPal), with an
 * exchange button that opens ServiceCameraActivity. The host first calls setHasPayPal to show
 * either the pay bar or the tv_vip_top title, then calls setData to fill the list. It receives
 * item clicks, item focus and payment changes through OnChangePayListener. The pay buttons select
 * a method simply by gaining focus, which records it in mPayType. That value is handed to the
 * adapter in setData and used by setSelectItem to put focus back on the chosen button.
 */
package com.lanvotix.ktv.ui.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.ServiceCameraActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.adapter.VipSetMealListAdapter
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipPackageListEntity
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.view.PxLinearLayout

class VipSetMealListView : BaseLinearLayout {
    companion object {
        /**
         * These are the pay type codes kept in mPayType and sent through onPayChange: 0 for the
         * Alipay button and 1 for the PayPal button.
         */
        const val VIP_PAY_ZFB = 0
        const val VIP_PAY_PAY_PAL = 1
    }

    private var mRecyclerView: RecyclerView? = null
    private var mBtvVipExchange: BorderTextView? = null
    private var mTvAliPay: TextView? = null
    private var mTvPayPal: TextView? = null
    private var mTvVipTop: TextView? = null
    private var mLlTop: PxLinearLayout? = null
    private var onChangePayListeners: OnChangePayListener? = null
    /**
     * Starts as VIP_PAY_ZFB and changes only when a pay button gains focus.
     */
    private var mPayType: Int = 0
    private var mSpaceDecoration: SpaceItemVerticalDecoration? = null
    private val mVipSetMealListAdapter: VipSetMealListAdapter by lazy {
        VipSetMealListAdapter(
            context, 1
        )
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_vip_set_meal_list, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        mBtvVipExchange = findViewById(R.id.btv_vip_exchange)
        mTvAliPay = findViewById(R.id.tv_ali_pay)
        mTvPayPal = findViewById(R.id.tv_pay_pal)
        mLlTop = findViewById(R.id.ll_top)
        mTvVipTop = findViewById(R.id.tv_vip_top)

        // Kept as a local so the adapter's focus callback can scroll through it without casting
        // the RecyclerView's layout manager.
        val mContentManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = mContentManager
        // The spacing is 0.0 scaled by the height ratio, so it evaluates to 0 whatever the ratio
        // is.
        mSpaceDecoration = SpaceItemVerticalDecoration(
            (0.0 * mScreenManager.heightRadio).toInt(),
            true
        )
        mRecyclerView?.addItemDecoration(mSpaceDecoration!!)
        mRecyclerView?.adapter = mVipSetMealListAdapter

        mVipSetMealListAdapter.setOnFocusChangeListener(object :
            VipSetMealListAdapter.OnFocusChangeListener {
            override fun onItemClick(data: VipPackageListEntity, position: Int) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                if (onChangePayListeners != null && onChangePayListeners != null) {
                    onChangePayListeners?.onItemClick(data, position)
                }
            }

            override fun onFocus(focus: Boolean, position: Int) {
                if (onChangePayListeners != null && onChangePayListeners != null) {
                    onChangePayListeners?.onFocus(focus, position)
                }
                // After forwarding focus to the host, the list scrolls smoothly to the focused
                // position so the item stays in view.
                mContentManager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
            }

        })

        mBtvVipExchange?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                ServiceCameraActivity.startActivity(context, 1)
            }
        })

        mBtvVipExchange?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {

                if (focus) {
                    mBtvVipExchange?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vip_select_button_text
                        )
                    )
                } else {
                    mBtvVipExchange?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.home_white
                        )
                    )
                }
            }
        })


        // This runs before the focus listeners below are attached, so this first focus neither
        // restyles the buttons nor calls onPayChange.
        mTvAliPay?.requestFocus()
        //支付宝
        mTvAliPay?.setOnFocusChangeListener { v, hasFocus ->

            if (hasFocus) {
                // Gaining focus is what selects a method: it records the type, gives this button
                // the filled look, resets the PayPal button to the unselected look and then
                // notifies the host.
                mPayType = VIP_PAY_ZFB
                mTvAliPay?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vip_select_button_text
                    )
                )
                mTvAliPay?.setBackgroundResource(R.drawable.vip_radio_ground)
                mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.white))
                mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.white))
                mTvPayPal?.setBackgroundResource(R.drawable.vip_un_select_stroke)
                onChangePayListeners?.onPayChange(VIP_PAY_ZFB)
            } else {

                // On losing focus, the button checks where focus went. If PayPal took it, this
                // button becomes plain unselected. If focus moved elsewhere, for example into the
                // package list, it keeps the vip_money stroke to show it is still the chosen
                // method.
                if (mTvPayPal?.hasFocus() == true) {
                    mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    mTvAliPay?.setBackgroundResource(R.drawable.vip_un_select_stroke)
                } else {
                    mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.vip_money))
                    mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.vip_money))
                    mTvAliPay?.setBackgroundResource(R.drawable.vip_select_stroke)
                }
            }
        }


        //PayPal
        mTvPayPal?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mPayType = VIP_PAY_PAY_PAL
                mTvPayPal?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vip_select_button_text
                    )
                )
                mTvPayPal?.setBackgroundResource(R.drawable.vip_radio_ground)
                mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.white))
                mTvAliPay?.setTextColor(ContextCompat.getColor(context, R.color.white))
                mTvAliPay?.setBackgroundResource(R.drawable.vip_un_select_stroke)
                onChangePayListeners?.onPayChange(VIP_PAY_PAY_PAL)
            } else {
                // This mirrors the Alipay rule: the button is unselected only when Alipay took
                // focus, and otherwise stays marked as the chosen method.
                if (mTvAliPay?.hasFocus() == true) {
                    mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    mTvPayPal?.setBackgroundResource(R.drawable.vip_un_select_stroke)
                } else {
                    mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.vip_money))
                    mTvPayPal?.setTextColor(ContextCompat.getColor(context, R.color.vip_money))
                    mTvPayPal?.setBackgroundResource(R.drawable.vip_select_stroke)
                }
            }
        }

        mTvAliPay?.setOnClickListener { }

        mTvPayPal?.setOnClickListener { }

    }

    fun setOnChangePayListener(onChangePayListener: OnChangePayListener) {
        this.onChangePayListeners = onChangePayListener
    }

    fun getPayType(): Int {
        return mPayType
    }

    fun setData(data: MutableList<VipPackageListEntity>?) {
        // A null or empty list returns early and leaves whatever the adapter already shows.
        if (data.isNullOrEmpty()) {
            return
        }
        // The item count and the current pay type are passed on before refreshAdapter, so the new
        // items are bound with them.
        mSpaceDecoration?.setSize(data.size)
        mVipSetMealListAdapter.setPayType(mPayType)

        // Without the pay type bar the first package takes the focus highlight
        if (mLlTop?.isVisibility() == false) {
            // This sets the flag on the caller's own first entity. setHasPayPal must already have
            // set the bar's visibility for this check to match what is on screen.
            data[0]?.isSelectFocus = true
        }

        mVipSetMealListAdapter.refreshAdapter(data)
    }

    fun clearAdapter() {
        // If the RecyclerView is in the middle of a layout pass, the clear is posted to run after
        // it. RecyclerView does not accept adapter changes while computing a layout. Without a
        // RecyclerView nothing is cleared.
        mRecyclerView?.let {
            if (it.isComputingLayout) {
                it.post(Runnable {
                    mVipSetMealListAdapter.clearAdapter()
                })
            } else {
                mVipSetMealListAdapter.clearAdapter()
            }
        }
    }

    fun setSelectItem() {
        // This acts only while the pay bar is visible. It focuses the button of the last recorded
        // method, and if focus actually moves, that button's listener runs again and sends
        // onPayChange.
        if (mLlTop?.isVisibility()!!) {
            if (mPayType == 0) {
                mTvAliPay?.requestFocus()
            } else {
                mTvPayPal?.requestFocus()
            }
        }
    }

    fun setHasPayPal(payType: Int) {
        // A value of 1 shows the pay bar and hides tv_vip_top. Any other value does the reverse,
        // which also makes setData flag the first package and makes setSelectItem do nothing.
        if (payType == 1) {
            mLlTop?.hasVisibility()
            mTvVipTop?.hasGone()
        } else {
            mLlTop?.hasGone()
            mTvVipTop?.hasVisibility()
        }
    }


    /**
     * onPayChange receives 0 or 1 from the pay buttons. onItemClick and onFocus relay the
     * adapter's events, and item clicks arrive only after passing the fast double click check.
     */
    interface OnChangePayListener {
        fun onPayChange(payType: Int)
        fun onItemClick(data: VipPackageListEntity, position: Int)
        fun onFocus(focus: Boolean, position: Int)
    }
}
