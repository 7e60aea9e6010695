/*
 * Binds home area entities to items whose layout holds three image slots, and picks the slot from
 * the size of the whole list. Exactly six entities use mIvImage6, exactly five use mIvImage5, and
 * any other count uses mIvImage, including when no list is set. The chosen slot shows the entity's
 * moduleimg. Clicks report the bound position through the single listener stored by
 * setOnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.view.PxLinearLayout

class FreeCountryAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<HomeStaticAreaEntity, FreeCountryAdapter.ViewHolder>(context, type) {

    /**
     * The listener is read when a click happens, not when the item is bound, so a listener set
     * after binding still receives clicks on items already shown. While it is null, clicks are
     * dropped.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_free_country

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun bind(
        viewHolder: ViewHolder?,
        itemData: HomeStaticAreaEntity?,
        position: Int
    ) {
        if (null == viewHolder || null == itemData) {
            return
        }
        // The branch depends on the list size, not on the item, so every item in one list uses the
        // same slot. With 4 or 7 entities, the else branch runs for all of them.
        if (null != mDataList && mDataList!!.size == 6) {
            MyGlideUtils.displayImage(viewHolder.mIvImage6, itemData.moduleimg)
            viewHolder.mIvImage6.hasVisibility()
            // The lambda captures the position passed to this bind call, and each rebind sets a
            // new one.
            viewHolder.mIvImage6.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }
        } else if (null != mDataList && mDataList!!.size == 5) {
            MyGlideUtils.displayImage(viewHolder.mIvImage5, itemData.moduleimg)
            viewHolder.mIvImage5.hasVisibility()
            viewHolder.mIvImage5.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }
        } else {
            MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.moduleimg)
            viewHolder.mIvImage.hasVisibility()
            viewHolder.mIvImage.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false))

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mLlContent: PxLinearLayout = itemView.findViewById(R.id.ll_content)
        val mIvImage: BorderImageView = itemView.findViewById(R.id.iv_image)
        val mIvImage5: BorderImageView = itemView.findViewById(R.id.iv_image_5)
        val mIvImage6: BorderImageView = itemView.findViewById(R.id.iv_image_6)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
        fun onViewItemClick(position: Int)
    }

}
