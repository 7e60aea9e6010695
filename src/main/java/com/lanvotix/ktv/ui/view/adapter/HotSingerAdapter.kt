/*
 * Shows singer entries as tiles with an avatar and a name, and forwards avatar clicks and focus
 * changes to one listener. Every position shares one view type, set from outside with setViewType,
 * which chooses between the catalogue and hot-singer layouts. bind fills only SingerEntity data,
 * loading the cover through the Glide helper. Each entry carries two one-shot flags that bind
 * consumes. isSelect makes the tile request focus once when bound, and isForceFocus is passed with
 * the next focus event and then cleared.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.utils.StrUtils

class HotSingerAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<BaseSearchListEntity, BaseViewHolder>(context, type) {

    companion object {
        const val TYPE_SINGER_LABEL = 0x01//歌手热门数据
        const val TYPE_SINGER_CATALOGUE_LABEL = 0x02//歌手目录数据
    }

    /**
     * The default of 0 matches neither constant, so it falls to the else branch, which inflates
     * the same hot-singer layout as TYPE_SINGER_LABEL.
     */
    private var mViewType: Int = 0
    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    fun setViewType(viewType: Int) {
        mViewType = viewType
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_singer_hot
    }

    /**
     * The id equals the position, so ids follow places in the list rather than particular singers.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return mViewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_SINGER_CATALOGUE_LABEL -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_singer_catalogue, viewGroup, false)
                ViewHolder(inflate)
            }
            TYPE_SINGER_LABEL -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_singer_hot, viewGroup, false)
                ViewHolder(inflate)
            }
            else -> {
                val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
                ViewHolder(inflate)
            }
        }
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: BaseSearchListEntity?, position: Int) {
        // Data that is not a SingerEntity also passes through without any view being changed.
        if (viewHolder == null || itemData == null) return
        if (viewHolder is ViewHolder && itemData is SingerEntity) {
            MyGlideUtils.displaySingerImage(viewHolder.mIvAvatar, itemData.front_cover)
            viewHolder.mTvName.text = StrUtils.getNotNullParam(itemData.name)
            // A click reports the position and entity that were captured at bind time.
            viewHolder.mIvAvatar.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
                override fun onViewClick(view: View) {
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onItemClick(position, itemData)
                    }
                }
            })
            viewHolder.mIvAvatar.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (onFocusChangeListener != null) {
                        // isForceFocus is reported once and then reset. It is cleared only when a
                        // listener is set, so with no listener it stays true for later events.
                        onFocusChangeListener?.onFocus(focus, position, itemData.isForceFocus)
                        itemData.isForceFocus = false
                    }
                }
            })
            // The flag is cleared before focus is requested, so binding this entry again does not
            // pull focus back to it.
            if (itemData.isSelect) {//判断当前是否是选中状态
                itemData.isSelect = false
                viewHolder.mIvAvatar.requestFocus()
            }
        }
    }

    class BottomViewHolder(itemView: View) : BaseViewHolder(itemView) {

    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvAvatar: BorderImageView = itemView.findViewById(R.id.img_avatar)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * A single callback object handles both clicks and focus changes.
     */
    interface OnFocusChangeListener {
        fun onItemClick(position: Int, data: SingerEntity?)
        fun onFocus(focus: Boolean, position: Int, isForceFocus: Boolean)
    }
}
