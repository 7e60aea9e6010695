/*
 * Binds singer type entities to text labels. The layout is chosen by one adapter-wide view type
 * set through setViewType rather than per item. Both layouts use the same holder, whose gradient
 * text view handles focus itself. A focused label gets a background drawable and white text. When
 * focus leaves, a selected label gets a transparent background, a two-color gradient and fake
 * bold, and an unselected one gets a transparent background, grey text and no bold. Focus changes
 * go to one listener with the position, and a selected entity flagged isInitData requests focus
 * once when bound.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.view.GradientColorTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.utils.StrUtils

/**
 * 垂直标签适配器
 */
class VerticalLabelAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<SingerTypeEntity,BaseViewHolder>(context,type) {

    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * The default 0 matches neither constant, so until setViewType is called onCreateViewHolder
     * falls to the else branch and inflates the song label layout.
     */
    private var mViewType: Int = 0

    /**
     * Every position returns the same type, so all rows share the one layout picked through
     * setViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return mViewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        var baseViewHolder: BaseViewHolder
        when (viewType) {
            TYPE_SONG_LABEL -> {
                val view = mLayoutInflater.inflate(R.layout.item_vertical_song_label, viewGroup, false)
                baseViewHolder = ViewHolder(view)
            }
            TYPE_SINGER_LABEL -> {
                val view = mLayoutInflater.inflate(R.layout.item_vertical_singer_label, viewGroup, false)
                baseViewHolder = ViewHolder(view)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.item_vertical_song_label, viewGroup, false)
                baseViewHolder = ViewHolder(view)
            }
        }
        return baseViewHolder
    }

    /**
     * Only holders of the inner ViewHolder class are styled; holders of any other class pass
     * through unchanged.
     */
    override fun bind(viewHolder: BaseViewHolder?, itemData: SingerTypeEntity?, position: Int) {
        if (viewHolder == null || itemData == null) {
            return
        }
        if (viewHolder is ViewHolder) {
            viewHolder.mTvTitle.text = StrUtils.getNotNullParam(itemData.singetypename,itemData.name)
            // The lambda captures this bind's itemData and position and is replaced on each bind,
            // so a recycled holder reports its current row.
            viewHolder.mTvTitle.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    viewHolder.mTvTitle.setBackgroundResource(R.drawable.label_right_catalogues_radios_ground)
                    viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(context,R.color.home_white))
                } else {
                    if (itemData.isSelect) {
                        viewHolder.mTvTitle.setBackgroundResource(R.drawable.transparent_radios)
                        viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(context,R.color.main_origin_start),ContextCompat.getColor(context,R.color.main_origin_end))
                        // Fake bold is set on the view's paint, so it stays on the view until a
                        // later branch sets it to false.
                        viewHolder.mTvTitle.paint.setFakeBoldText(true)
                    } else {
                        viewHolder.mTvTitle.setBackgroundResource(R.drawable.transparent_radios)
                        viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(context,R.color.home_label_grey))
                        viewHolder.mTvTitle.paint.setFakeBoldText(false)
                    }
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(hasFocus, position)
                }
            }
            viewHolder.mTvTitle.setOnClickListener {

            }
            // isInitData is cleared after the first focus request, so later rebinds of the same
            // entity do not take focus again.
            if (itemData.isSelect && itemData.isInitData) {
                viewHolder.mTvTitle.requestFocus()
                itemData.isInitData = false
            } else {
                // A selected label stays white while focused, else it gets the bold orange gradient; an
                // unselected one gets white text. Only the unselected branch also resets the background,
                // so a selected label keeps whatever background it already had.
                if (itemData.isSelect && !viewHolder.mTvTitle.isFocused) {
                    viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(getContext(),R.color.main_origin_start),ContextCompat.getColor(getContext(),R.color.main_origin_end))
                    viewHolder.mTvTitle.paint.setFakeBoldText(true)
                } else if (itemData.isSelect) {
                    viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(getContext(),R.color.home_white))
                } else {
                    viewHolder.mTvTitle.setGradientColor(ContextCompat.getColor(getContext(),R.color.home_white))
                    viewHolder.mTvTitle.setBackgroundResource(R.drawable.transparent_radios)
                }
            }
        }
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Item ids equal positions, so an id identifies a slot in the list rather than an entity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * onCreateViewHolder above does not call this; it picks its layout from viewType directly.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vertical_song_label
    }

    internal class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: GradientColorTextView = itemView.findViewById(R.id.tv_title)
    }

    internal class BottomViewHolder(itemView: View) : BaseViewHolder(itemView)

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    /**
     * The layout is chosen only in onCreateViewHolder, so the new type affects only holders
     * created after this call.
     */
    fun setViewType(viewType: Int) {
        mViewType = viewType
    }

    companion object {
        const val TYPE_SONG_LABEL:Int = 0x0001
        const val TYPE_SINGER_LABEL:Int = 0x0002
    }
}
