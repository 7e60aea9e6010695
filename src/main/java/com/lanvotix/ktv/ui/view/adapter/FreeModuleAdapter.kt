/*
 * Binds home area entities to items with three image slots. It uses mIvImage6 when the list holds
 * exactly six entities, mIvImage5 for exactly five, and mIvImage otherwise. The chosen slot shows
 * the entity's moduleimg. Both its clicks and its BorderImageView focus changes go to the one
 * listener stored by setOnFocusChangeListener, each tagged with the position from the latest bind.
 * Focus gains and losses are forwarded as well as clicks, so the caller can react as focus moves
 * between items.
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

class FreeModuleAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<HomeStaticAreaEntity, FreeModuleAdapter.ViewHolder>(context, type) {

    /**
     * Shared by every bound item and checked inside each callback, so replacing or clearing it
     * affects items already on screen.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_free_module

    /**
     * Position is used as the id, so ids shift whenever the list changes order or length.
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
        // Null when no list is set, and in that case the checks below fall through to the default
        // slot.
        val integer = mDataList?.size
        // Example: a list of six entities sends all six positions to mIvImage6, while seven
        // entities send all of them to mIvImage.
        if (null != integer && integer == 6) {
            MyGlideUtils.displayImage(viewHolder.mIvImage6, itemData.moduleimg)
            viewHolder.mIvImage6.hasVisibility()
            viewHolder.mIvImage6.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }
            // A new callback is created on each bind, so the reported position is the one from
            // this bind. The focus flag is passed through unchanged.
            viewHolder.mIvImage6.setOnFocusChangeListener(object :
                BorderImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (null != onFocusChangeListener) {
                        onFocusChangeListener!!.onFocus(focus, position)
                    }
                }
            })
        } else if (null != integer && integer == 5) {
            MyGlideUtils.displayImage(viewHolder.mIvImage5, itemData.moduleimg)
            viewHolder.mIvImage5.hasVisibility()
            viewHolder.mIvImage5.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }
            viewHolder.mIvImage5.setOnFocusChangeListener(object :
                BorderImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (null != onFocusChangeListener) {
                        onFocusChangeListener!!.onFocus(focus, position)
                    }
                }
            })
        } else {
            // Default slot for every list size other than five or six.
            MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.moduleimg)
            viewHolder.mIvImage.hasVisibility()
            viewHolder.mIvImage.setOnClickListener {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onViewItemClick(position)
                }
            }
            viewHolder.mIvImage.setOnFocusChangeListener(object :
                BorderImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (null != onFocusChangeListener) {
                        onFocusChangeListener!!.onFocus(focus, position)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false))

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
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
