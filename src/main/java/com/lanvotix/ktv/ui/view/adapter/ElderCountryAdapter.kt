/*
 * Shows HomeStaticAreaEntity module images in item_elder_country cells and reports a tap on a
 * cell's image, with its position, through onViewItemClick. The listener interface also declares
 * onFocus, but this adapter never calls it, so focus changes are not reported.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

/**
 * 静态区域图片
 */
class ElderCountryAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<HomeStaticAreaEntity, ElderCountryAdapter.ViewHolder>(context, type) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvImage: BorderImageView = itemView.findViewById(R.id.iv_image)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * Uses the position as the item id, so ids follow position rather than the entity shown there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_elder_country
    }

    /**
     * Inflates the single layout from getLayoutId, whatever the view type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    override fun bind(viewHolder: ViewHolder?, itemData: HomeStaticAreaEntity?, position: Int) {
        // Skips binding when the holder or the data is null; the click listener below captures the
        // position of this bind.
        if (null == viewHolder || itemData == null) return
        MyGlideUtils.displayImage(viewHolder.mIvImage,itemData.moduleimg)
        viewHolder.mIvImage.setOnClickListener {
            onFocusChangeListener?.onViewItemClick(position)
        }
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
        fun onViewItemClick(position: Int)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
