/*
 * Shows HomeStaticAreaEntity items as images in a RecyclerView. Each row inflates
 * item_child_animal, MyGlideUtils loads the entity's moduleimg into a BorderImageView, and a click
 * on the image reaches an optional OnFocusChangeListener as onViewItemClick with the row position.
 * This adapter calls only the click method of that listener and never calls onFocus.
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

class ChildAnimalAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<HomeStaticAreaEntity, ChildAnimalAdapter.ViewHolder>(context, type) {

    /**
     * Item ids equal positions, so an id follows the slot rather than the entity and changes when
     * items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvImage: BorderImageView = itemView.findViewById(R.id.iv_image)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * A null entity skips binding, so a recycled row keeps its previous image and click listener.
     */
    override fun bind(viewHolder: ViewHolder?, itemData: HomeStaticAreaEntity?, position: Int) {
        if (viewHolder == null || itemData == null) {
            return
        }
        MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.moduleimg)
        viewHolder.mIvImage.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
            override fun onViewClick(view: View) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onViewItemClick(position)
                }
            }

        })
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_child_animal
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
        fun onViewItemClick(position: Int)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
