/*
 * Shows a list of image addresses, one per row, each loaded into the row's image view by
 * MyGlideUtils.displayImage. Every row uses item_shop_detail. bind skips a null holder and a null
 * address.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

/**
 * Items are plain strings, and each is passed unchanged to the image loader as its source.
 */
class ShopDetailAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<String, ShopDetailAdapter.ViewHolder>(context, type) {


    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it, so the RecyclerView adds it to the parent
        // itself.
        val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(inflate)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_detail
    }

    override fun bind(viewHolder: ViewHolder?, itemData: String?, position: Int) {
        if (viewHolder != null) {
            // A null address leaves the image view untouched, so a recycled row can keep showing
            // the image from its earlier item.
            itemData?.let { MyGlideUtils.displayImage(viewHolder.mIvImage, it) }
        }

    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The layout must contain iv_image, because the field is a non-null type.
         */
        val mIvImage: AppCompatImageView = itemView.findViewById(R.id.iv_image)
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
        fun onViewItemClick(position: Int)
    }
}
