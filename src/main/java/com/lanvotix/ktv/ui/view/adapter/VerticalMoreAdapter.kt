/*
 * Shows HomeBodyAreaListDetailEntity items as tiles with a name and an image, using one layout for
 * every view type. Focus changes and clicks on each tile's layout go to a single listener,
 * together with the item's position. When the adapter is built with isAutoFocus set to true, the
 * tile at position 0 asks for focus whenever it is bound.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class VerticalMoreAdapter constructor(context: Context, type: Any,   private var isAutoFocus: Boolean= false) : BaseRecyclerViewAdapter<HomeBodyAreaListDetailEntity, VerticalMoreAdapter.ViewHolder>(context, type) {
    private var onFocusChangeListener: OnFocusChangeListener? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(itemView)

    }

    /**
     * A null or empty name leaves the title view untouched, so a reused holder keeps the text it
     * last showed.
     */
    override fun bind(viewHolder: ViewHolder?, itemData: HomeBodyAreaListDetailEntity?, position: Int) {
        if (viewHolder == null || itemData == null) return
        if (!TextUtils.isEmpty(itemData.name)) {
            viewHolder.mTvTitle.setText(itemData.name)
        }
        MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.detailImg)
        // This runs on every bind of position 0, so rebinding that row takes focus again each
        // time.
        if (position == 0 && isAutoFocus) {
            viewHolder.mRlLayout.requestFocus()
        }
        // A new listener replaces the old one on every bind. It holds the position from the time
        // of that bind, and it reads the adapter's listener field when it fires.
        viewHolder.mRlLayout.setOnFocusChangeListener(object :BorderScanRelativeLayoutRc.OnFocusChangeListener{
            override fun onFocus(focus: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(focus, position)
                }
            }

        })
        viewHolder.mRlLayout.setOnClickListener {
                if (onFocusChangeListener != null) {
                onFocusChangeListener?.onItemClick(itemData, position)
            }
        }
    }

    interface OnFocusChangeListener{
        fun onFocus(focus: Boolean, position: Int)
        fun onItemClick(data: HomeBodyAreaListDetailEntity, position: Int)
    }

    /**
     * Passing null stops focus and click events from being forwarded.
     */
    fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        onFocusChangeListener = listener
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_variety_singer_more
    }

    /**
     * Child views are looked up once per holder and reused across binds.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: TextView
        val mIvImage: AppCompatImageView
        val mRlLayout: BorderScanRelativeLayoutRc

        init {
            mTvTitle = itemView.findViewById(R.id.tv_title)
            mIvImage = itemView.findViewById(R.id.iv_image)
            mRlLayout = itemView.findViewById(R.id.rl_layout)
        }
    }

}
