/*
 * Binds category entities to text labels that have a gradient title and an indicator line. A
 * focused label shows the indicator and a two-color gradient. An unfocused label hides the
 * indicator; if it is selected it keeps the two-color gradient, otherwise its title turns a single
 * color. Focus changes go to one listener with the position, and a label flagged isSelect and
 * isInitData requests focus once when bound.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListTwoEntity
import com.lanvotix.ktv.view.GradientColorTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxLinearLayout

/**
 * @描述 综艺分类标签适配器
 */
class VarietyLabelAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<VarietySortListTwoEntity, VarietyLabelAdapter.ViewHolder>(context, type) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun bind(viewHolder: ViewHolder?, itemData: VarietySortListTwoEntity?, position: Int) {
        if (viewHolder == null || itemData == null) {
            return
        }

        // The spacer is hidden before the first item only, so gaps appear only between items.
        if (position == 0) {
            viewHolder.mViewMargin.visibility = View.GONE
        } else {
            viewHolder.mViewMargin.visibility = View.VISIBLE
        }

        viewHolder.mTvTitle.text = StrUtils.getNotNullParam(itemData.name)
        // The lambda captures this bind's itemData and position and is replaced on every bind, so
        // a recycled holder reports the row it currently shows.
        viewHolder.mLlLayout.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewHolder.mViewLineIndicator.visibility = View.VISIBLE
                viewHolder.mTvTitle.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
            } else {
                if (itemData.isSelect) {
                    viewHolder.mTvTitle.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                    // The indicator is hidden even for the selected label. Only focus shows it,
                    // and selection is marked by the gradient alone.
                    viewHolder.mViewLineIndicator.visibility = View.INVISIBLE
                } else {
                    viewHolder.mTvTitle.setGradientColor(Color.parseColor("#F0F0F0"))
                    viewHolder.mViewLineIndicator.visibility = View.INVISIBLE
                }
            }
            if (onFocusChangeListener != null) {
                onFocusChangeListener?.onFocus(hasFocus, position)
            }
        }
        // isInitData is cleared after the first focus request, so rebinding the same entity does
        // not take focus again.
        if (itemData.isSelect && itemData.isInitData) {
            viewHolder.mLlLayout.requestFocus()
            itemData.isInitData = false
        } else {
            // The style is set in both branches because holders are recycled and would otherwise
            // keep the previous row's look.
            if (itemData.isSelect) {
                viewHolder.mTvTitle.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                viewHolder.mViewLineIndicator.visibility = View.INVISIBLE
            } else {
                viewHolder.mViewLineIndicator.visibility = View.INVISIBLE
                viewHolder.mTvTitle.setGradientColor(Color.parseColor("#F0F0F0"))
            }
        }
        viewHolder.mLlLayout.setOnClickListener {
        }
    }


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: GradientColorTextView = itemView.findViewById(R.id.tv_title)
        val mViewMargin: View = itemView.findViewById(R.id.view_margin)
        val mViewLineIndicator: View = itemView.findViewById(R.id.view_line_indicator)
        val mLlLayout: PxLinearLayout = itemView.findViewById(R.id.ll_layout)
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    /**
     * Item ids equal positions, so an id identifies a slot in the list rather than an entity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_variety_label
    }
}
