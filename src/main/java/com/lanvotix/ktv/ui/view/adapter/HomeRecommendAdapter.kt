/*
 * Lays out a list of strings as a first tile, a last tile and middle tiles, each kind inflated
 * from its own layout. Each tile's focus changes go to one outside listener together with the
 * tile's position. getItemViewType picks the kind from the position alone, onCreateViewHolder
 * inflates the matching layout, and bind attaches focus handlers according to the holder class.
 * The item strings are never read by bind. Each handler reads the listener field when focus
 * changes rather than when the tile is bound, so the listener can be set or cleared at any time.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderScanRelativeLayout
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class HomeRecommendAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<String, BaseViewHolder>(context, type) {

    companion object {
        const val TYPE_TOP_VIEW = 1
        const val TYPE_BOTTOM_VIEW = 2
        const val TYPE_DATA_VIEW = 3
    }

    /**
     * When this is null, focus changes are still handled by the tiles but reported to no one.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_recommend
    }

    /**
     * Branches are tried in order. With 5 items, position 0 gives TOP, 4 gives BOTTOM and 1 to 3
     * give DATA. With a single item, position 0 is also count - 1, but the first branch wins, so
     * there is no bottom tile.
     */
    override fun getItemViewType(position: Int): Int {
        val count = mDataList.size
        return when (position) {
            0 -> {
                TYPE_TOP_VIEW
            }
            count - 1 -> {
                TYPE_BOTTOM_VIEW
            }
            else -> {
                TYPE_DATA_VIEW
            }
        }
    }

    /**
     * Top and data tiles both get ViewHolder, so bind treats them alike and only their layouts
     * differ.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_TOP_VIEW -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_home_recommend_top, viewGroup, false)
                ViewHolder(inflate)
            }
            TYPE_BOTTOM_VIEW -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_home_recommend_bottom, viewGroup, false)
                BottomViewHolder(inflate)
            }
            else -> {
                val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
                ViewHolder(inflate)
            }
        }
    }

    /**
     * The position captured here is the one at bind time and is what every later focus event
     * reports.
     */
    override fun bind(viewHolder: BaseViewHolder?, itemData: String?, position: Int) {
        if (viewHolder == null) {
            return
        }
        if (viewHolder is ViewHolder) {
            viewHolder.mRlLayoutScan.setOnFocusChangeListener(object : BorderScanRelativeLayout.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onFocus(focus, position)
                    }
                }
            })
        } else if (viewHolder is BottomViewHolder) {
            viewHolder.mBorderScanView.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    // The more-sort label turns bold on focus and back to normal when focus
                    // leaves.
                    viewHolder.mMoreSort.paint.isFakeBoldText = focus
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onFocus(focus, position)
                    }
                }
            })
            // Setting even an empty click listener marks the view as clickable.
            viewHolder.mBorderScanView.setOnClickListener { }
        }
    }

    class BottomViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mBorderScanView: BorderScanRelativeLayoutRc = itemView.findViewById(R.id.view_shadow)
        val mMoreSort: TextView = itemView.findViewById(R.id.tv_more_sort)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayoutScan: BorderScanRelativeLayout = itemView.findViewById(R.id.rl_layout)
    }

    /**
     * Receives each tile's focus state and the position that tile was bound at.
     */
    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }
}
