/*
 * Shows a horizontal row of HomeBodyAreaListDetailEntity cards. All the cards use one column
 * style, which setViewType sets for the whole adapter. getItemViewType returns that style for each
 * position, except that with setLodeMore(true) the last index of mDataList returns TYPE_LODE_MORE.
 * onCreateViewHolder turns the type into a layout and one of three holder classes, and bind sets
 * up each holder by its class. Clicks go to OnViewItemClickListener, and only image-only holders
 * report focus to OnFocusChangeListener. Set the type and the load-more flag before the list is
 * laid out, because both setters only store a field.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.utils.StrUtils

class DynamicHorizontalAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<HomeBodyAreaListDetailEntity, BaseViewHolder>(context, type) {

    /**
     * Values for setViewType; onCreateViewHolder makes most of them share a layout with one other
     * value, and any value it does not match, such as ERROR_SING_VIEW, gets the three-column
     * layout.
     */
    companion object {
        const val ERROR_SING_VIEW = -1//异常布局
        const val TWO_COLUMN_NO_HAVE_MORE_VIEW = 0//推荐阵容区的跳转布局
        const val THREE_COLUMN_NO_HAVE_MORE_VIEW = 1//三列无显示更多样式
        const val THREE_COLUMN_HAVE_MORE_TEXT_VIEW = 2//三列带显示更多样式
        const val FOUR_COLUMN_NO_HAVE_MORE_TEXT_VIEW = 3//4列无显示更多样式（纯图）
        const val FOUR_COLUMN_HAVE_MORE_VIEW = 4//4列带显示更多样式（纯图）
        const val FOUR_COLUMN_NO_HAVE_MORE_VIEW = 5//4列无显示更多样式（带图片，文字）
        const val FOUR_COLUMN_HAVE_MORE_TEXT_VIEW = 6//4列带显示更多样式（带图片，文字）
        const val SIX_COLUMN_NO_HAVE_MORE_TEXT_VIEW = 7//6列无显示更多样式（带图片，文字）
        const val SIX_COLUMN_NO_HAVE_MORE_ANIMAL_VIEW = 8//6列不能获取焦点带缩放无显示更多样式（带图片，文字）
        const val SIX_COLUMN_HAVE_TEXT_VIEW = 9//6列无显示更多样式,无标题
        const val SIX_COLUMN_HAVE_MORE_VIEW = 10//6列带显示更多样式,无标题
        const val SIX_COLUMN_HAVE_MORE_TEXT_VIEW = 11//6列带显示更多样式,带标题
        const val SHOP_COLUMN_NO_HAVE_VIEW = 12//商城商品布局

        /**
         * Must differ from every column value above, because getItemViewType and
         * onCreateViewHolder recognise the load-more cell only by this number.
         */
        const val TYPE_LODE_MORE = 0x63
    }

    /**
     * Defaults to 0 (TWO_COLUMN_NO_HAVE_MORE_VIEW), so without a call to setViewType the cards use
     * the two-column image-only layout.
     */
    private var mViewType = 0
    private var mIsLodeMore: Boolean = false
    private var onViewItemClickListener: OnViewItemClickListener? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null

    class ViewNoTitleHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvImage: BorderImageView = itemView.findViewById(R.id.iv_image)
        val mRlLayout: View = itemView.findViewById(R.id.rl_layout)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvImage: ImageView = itemView.findViewById(R.id.iv_image)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mRlLayout: View = itemView.findViewById(R.id.rl_layout)
    }

    class ViewLodeMoreHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLookMore: View = itemView.findViewById(R.id.rl_look_more)
    }

    /**
     * When a row is recycled, its image view is passed to MyGlideUtils.clearMemory;
     * ViewLodeMoreHolder has no image and is skipped.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ViewHolder -> holder.mIvImage?.let { MyGlideUtils.clearMemory(it) }
            is ViewNoTitleHolder -> holder.mIvImage?.let { MyGlideUtils.clearMemory(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLodeMore(position)) TYPE_LODE_MORE else {
            mViewType
        }
    }

    /**
     * This class's onCreateViewHolder does not use this value, because it inflates its own layout
     * for each view type.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_single_horizontal
    }

    /**
     * Maps the view type to a layout and a holder; for example, FOUR_COLUMN_HAVE_MORE_TEXT_VIEW
     * (6) inflates item_four_column_have_more into a ViewHolder. ViewHolder layouts must contain
     * iv_image, tv_title and rl_layout, and the two-column and shop layouts need a BorderImageView
     * iv_image and an rl_layout, or building the holder fails.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder
        val view: View
        when (viewType) {
            TYPE_LODE_MORE -> {
                view = mLayoutInflater.inflate(R.layout.item_lode_more, viewGroup, false)
                viewHolder = ViewLodeMoreHolder(view)
            }
            THREE_COLUMN_NO_HAVE_MORE_VIEW, THREE_COLUMN_HAVE_MORE_TEXT_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_three_column_no_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            FOUR_COLUMN_HAVE_MORE_VIEW, FOUR_COLUMN_HAVE_MORE_TEXT_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_four_column_have_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            FOUR_COLUMN_NO_HAVE_MORE_TEXT_VIEW, FOUR_COLUMN_NO_HAVE_MORE_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_four_column_no_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            SIX_COLUMN_HAVE_MORE_VIEW, SIX_COLUMN_HAVE_MORE_TEXT_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_six_column_have_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            SIX_COLUMN_NO_HAVE_MORE_TEXT_VIEW, SIX_COLUMN_HAVE_TEXT_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_six_column_no_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            SIX_COLUMN_NO_HAVE_MORE_ANIMAL_VIEW ->{
                view = mLayoutInflater.inflate(R.layout.item_six_column_no_more_animal, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
            TWO_COLUMN_NO_HAVE_MORE_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_two_column_no_more, viewGroup, false)
                viewHolder = ViewNoTitleHolder(view)
            }
            SHOP_COLUMN_NO_HAVE_VIEW -> {
                view = mLayoutInflater.inflate(R.layout.item_shop_grid, viewGroup, false)
                viewHolder = ViewNoTitleHolder(view)
            }

            else -> {
                view = mLayoutInflater.inflate(R.layout.item_three_column_no_more, viewGroup, false)
                viewHolder = ViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Returns without binding when the holder or the data is null; otherwise the holder's class,
     * fixed at creation by its view type, decides which views are set up.
     */
    override fun bind(viewHolder: BaseViewHolder?, itemData: HomeBodyAreaListDetailEntity?, position: Int) {
        if (viewHolder == null) {
            return
        }
        if (itemData == null) {
            return
        }
        if (viewHolder is ViewLodeMoreHolder) {
            // The load-more cell only forwards the click; the entity at this position is not
            // displayed.
            viewHolder.mRlLookMore.setOnClickListener {
                onViewItemClickListener?.onLoadMoreClick()
            }
        } else if (viewHolder is ViewHolder) {

            // Visibility is set in both branches, because a recycled holder may still carry the
            // title state of the item it showed before.
            if (StrUtils.isEmpty(itemData.name)) {
                viewHolder.mTvTitle?.hasGone()
            } else {
                viewHolder.mTvTitle?.hasVisibility()
                viewHolder.mTvTitle?.setText(StrUtils.getNotNullParam(itemData.name))
            }
            MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.detailImg)

            if (viewHolder.mRlLayout is BorderScanRelativeLayoutRc) {
                // Focus changes on this layout are not reported to the listener
                viewHolder.mRlLayout.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener{
                    override fun onFocus(focus: Boolean) {
                    }
                })
            }
            // The click reports the position captured at bind time, along with the entity's
            // routing fields.
            viewHolder.mRlLayout.setOnClickListener {
                onViewItemClickListener?.onViewItemClick(position, itemData.type, itemData.song_code,itemData.name ?: "", itemData.treeTopics_code, itemData.topicsIndex_id, itemData.treeTopics_type, itemData.link)
            }
        } else if (viewHolder is ViewNoTitleHolder) {

            MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.detailImg)
            // Only image-only holders report focus, tagged with the bound position.
            viewHolder.mIvImage.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener{
                override fun onFocus(focus: Boolean) {
                    onFocusChangeListener?.onFocus(focus, position)
                }
            })
            viewHolder.mIvImage.setOnViewClickListener(object : BorderImageView.OnViewClickListener{
                override fun onViewClick(view: View) {
                    onViewItemClickListener?.onViewItemClick(position, itemData.type, itemData.song_code, itemData.name ?: "", itemData.treeTopics_code, itemData.topicsIndex_id, itemData.treeTopics_type, itemData.link)
                }
            })
        }
    }

    interface OnViewItemClickListener {
        fun onLoadMoreClick()
        /**
         * songName is non-null here; a null itemData.name is passed as "".
         */
        fun onViewItemClick(position: Int, type: String?, songCode: String?, songName: String, treeTopics_code: String?, topicsIndex_id: String?, treeTopics_type: String?, link: String?)
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    /**
     * True only for the last index of mDataList while load-more is on; for example, with 5 entries
     * position 4 is the load-more cell, and with the flag off no position is.
     */
    private fun isLodeMore(position: Int): Boolean {
        return mIsLodeMore && mDataList.size - 1 == position
    }

    /**
     * Rows already laid out keep their view type until the adapter is notified.
     */
    fun setLodeMore(isLodeMore: Boolean) {
        this.mIsLodeMore = isLodeMore
    }

    /**
     * Applies to every position that is not the load-more cell.
     */
    fun setViewType(viewType: Int) {
        this.mViewType = viewType
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    fun setOnViewItemClickListener(onViewItemClickListener: OnViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener
    }


}
