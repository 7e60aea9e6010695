/*
 * Shows VipPackageListEntity packages as rows with a name, a price, a struck-through original
 * price and optional recommendation text. The price unit label depends on a pay type set through
 * setPayType. When a row gains focus it draws a stroke scaled by the screen manager's width ratio,
 * and it removes the stroke when focus is lost. Focus changes and clicks go, with the row's
 * position, to the listener set through setOnFocusChangeListener. An item whose isSelectFocus flag
 * is set takes focus once when it is bound, and the row at itemCount - 1 hides its divider.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipPackageListEntity
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCRelativeLayout
import com.dorrenor.utils.StrUtils.getNotNullParam
import com.dorrenor.utils.StrUtils.getStrBuilder
import com.dorrenor.utils.StrUtils.isEmpty

import org.koin.java.KoinJavaComponent.inject

class VipSetMealListAdapter(context: Context, type: Any): BaseRecyclerViewAdapter<VipPackageListEntity, VipSetMealListAdapter.ViewHolder>(context, type) {
    private var onFocusChangeListener: VipSetMealListAdapter.OnFocusChangeListener? = null
    /**
     * This is resolved lazily from Koin the first time it is read.
     */
    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    /**
     * A value of 0 uses the vip_pay_money string for both unit labels, and any other value uses
     * vip_pay_single.
     */
    private var mPayType = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun bind( viewHolder: ViewHolder?, itemData: VipPackageListEntity?, position: Int
    ) {
        if (viewHolder == null || itemData == null) return

        viewHolder.mRlLayout.setOnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                // The focused stroke is 1.5 times the screen width ratio; for example, a ratio of
                // 2.0 gives a width of 3f.
                viewHolder.mRlLayout.setStrokeWidth((mScreenManager.getWidthRadio()*1.5).toFloat())
                viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FFA760"))
            } else {
                viewHolder.mRlLayout.setStrokeWidth(1f)
                // A color of 0 is fully transparent, so the unfocused stroke is not visible even
                // though its width stays at 1f.
                viewHolder.mRlLayout.setStrokeColor(0)
            }
            if (onFocusChangeListener != null) {
                onFocusChangeListener?.onFocus(isFocus, position)
            }
        }
        viewHolder.mTvName.text = getNotNullParam(itemData.name)
        // Both the price and the original price are divided by 100 before they are shown.
        viewHolder.mTvMoney.text=   getNotNullParam((itemData.price/100).toString())
        if (mPayType==0){
            viewHolder.mTvPriceMoney.text = context.getString(R.string.vip_pay_money);
            // The original-price text joins vip_desc_one, original_price / 100 and the same unit
            // string as the price label.
            viewHolder.mOriginMoney.text=  getNotNullParam(getStrBuilder()
                .append(mContext.getString(R.string.vip_desc_one))
                .append(itemData.original_price/100)
                .append(context.getString(R.string.vip_pay_money))
                .toString())
        }else{
            viewHolder.mTvPriceMoney.text = context.getString(R.string.vip_pay_single);
            viewHolder.mOriginMoney.text=  getNotNullParam(getStrBuilder()
                .append(mContext.getString(R.string.vip_desc_one))
                .append(itemData.original_price/100)
                .append(context.getString(R.string.vip_pay_single))
                .toString())
        }
        viewHolder.mRlLayout.setOnClickListener {
            if (onFocusChangeListener != null) {
                onFocusChangeListener?.onItemClick(itemData, position)
            }
        }

        // The proposal must equal "1" exactly to show the large description and the recommend
        // icon. Otherwise the small description shows propoico only when it is non-empty. Each
        // branch sets all three views because holders are reused.
        if (!isEmpty(itemData.proposal)&&itemData.proposal.equals("1",false)){
            viewHolder.mTvDesc.text = getNotNullParam(itemData.propoico)
            viewHolder.mTvDesc.hasVisibility()
            viewHolder.mIvRecommend.hasVisibility()
            viewHolder.mTvSmallDesc.hasGone()
        }else{
            if (isEmpty(itemData.propoico)){
                viewHolder.mTvSmallDesc.hasGone()
            }else{
                viewHolder.mTvSmallDesc.hasVisibility()
                viewHolder.mTvSmallDesc.text = getNotNullParam(itemData.propoico)
            }
            viewHolder.mTvDesc.hasGone()
            viewHolder.mIvRecommend.hasGone()
        }
        // Only a bind compares against itemCount, so a row bound as the last one keeps its divider
        // hidden until it is bound again.
        if (position == itemCount - 1) {
            viewHolder.mViewLine.hasGone()
        } else {
            viewHolder.mViewLine.hasVisibility()
        }

        // The flag is cleared before focus is requested, so later rebinds of the same item do not
        // pull focus again.
        if (itemData.isSelectFocus){
            itemData.isSelectFocus = false
            viewHolder.mRlLayout.requestFocus()
        }
        // Assigning the flags replaces any other paint flags on this view with strike-through
        // alone.
        viewHolder.mOriginMoney.getPaint().flags = Paint.STRIKE_THRU_TEXT_FLAG; //增加中划线

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_set_meal
    }

    interface OnFocusChangeListener{
        fun onFocus(focus: Boolean, position: Int)
        fun onItemClick(data: VipPackageListEntity, position: Int)
    }

    fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        onFocusChangeListener = listener
    }

    /**
     * This does not refresh any rows; only rows bound after the call use the new type.
     */
    fun setPayType(payType: Int){
        mPayType = payType
    }
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayout: RCRelativeLayout
        val mOriginMoney: TextView
        val mTvName: TextView
        val mTvMoney: TextView
        val mTvPriceMoney: TextView
        val mTvSmallDesc: TextView
        val mTvDesc: TextView
        val mViewLine: View
        val mIvRecommend: ImageView
        init {
            mRlLayout = itemView.findViewById(R.id.rl_layout)
            mOriginMoney = itemView.findViewById(R.id.tv_origin_money)
            mTvName = itemView.findViewById(R.id.tv_name)
            mTvMoney = itemView.findViewById(R.id.tv_money)
            mTvPriceMoney = itemView.findViewById(R.id.tv_price_desc)
            mTvSmallDesc = itemView.findViewById(R.id.tv_small_desc)
            mTvDesc = itemView.findViewById(R.id.tv_desc)
            mViewLine = itemView.findViewById(R.id.view_line)
            mIvRecommend = itemView.findViewById(R.id.iv_recommend)
        }
    }



}
