/*
 * Binds a list of strings to one fixed item layout and sends focus changes from each item's
 * scan-border container to a single registered listener, together with the item's position. The
 * item at position 1 is scaled up on every bind. The first time it is bound while a listener is
 * set, it also reports focus once, tracked by a one-shot flag.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderScanRelativeLayout
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

/**
 * 综艺详情左侧适配器
 */
class VarietyDetailLeftAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<String, VarietyDetailLeftAdapter.ViewHolder>(context,type) {

    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * One-shot flag that turns false after the first focus report for position 1 and is never set
     * back, so later rebinds of that row only replay the scale animation.
     */
    private var mIsFirst = true

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false))
    }

    /**
     * If no listener is registered when position 1 is bound, mIsFirst stays true, so the one-time
     * report fires on a later bind once a listener is set.
     */
    override fun bind(viewHolder: ViewHolder?, itemData: String?, position: Int) {
        if (viewHolder == null) {
            return
        }
        //位置1的条目默认放大，并仅首次回调获得焦点
        if(position == 1){
            //添加动画效果
            viewHolder.itemView.animate().scaleX(1.18f).scaleY(1.18f).setDuration(300).start()
            if(onFocusChangeListener != null && mIsFirst){
                mIsFirst = false
                onFocusChangeListener?.onFocus(true,position)
            }
        }
        // A new listener object is installed on each bind so that the captured position matches
        // the row this holder now shows. It reads the adapter's listener field when focus changes,
        // so a listener set later still gets events.
        viewHolder.mRlLayoutScan.setOnFocusChangeListener(object : BorderScanRelativeLayout.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(focus,position)
                }
            }
        })
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }


    /**
     * Every view type maps to the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_variety_detail_left
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvBanner: ImageView = itemView.findViewById(R.id.iv_banner)
        val mRlLayoutScan: BorderScanRelativeLayout = itemView.findViewById(R.id.rl_layout)
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    companion object {
        const val TYPE_TOP_VIEW: Int = 0x0001
        const val TYPE_BOTTOM_VIEW: Int = 0x0002
        const val TYPE_DATA_VIEW: Int = 0x0003
    }

}
