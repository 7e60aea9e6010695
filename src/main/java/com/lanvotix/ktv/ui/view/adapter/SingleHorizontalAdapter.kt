/*
 * Shows a horizontal row of cards whose layout comes from one view type set for the whole adapter.
 * When load-more is on, the last card is replaced by a "load more" tile. getItemViewType gives the
 * tile code for the final position and mViewType for every other position. onCreateViewHolder maps
 * that code to a layout and to one of three holder classes, and bind attaches click targets by
 * holder class and by mViewType. Neither setter notifies the RecyclerView, so rows already on
 * screen keep their old type until they are bound again.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.OriginalSingerActivity
import com.lanvotix.ktv.activity.VarietyDetailActivity
import com.lanvotix.ktv.activity.VarietyHotActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

/**
 * 功能说明：水平滚动的view适配器
 */
class SingleHorizontalAdapter constructor(context: Context, type: Any)
    : BaseRecyclerViewAdapter<String, BaseViewHolder>(context, type) {

    /**
     * Shared by every data row; the default 0 matches no constant, so rows fall back to the
     * item_hot_three_recommend layout.
     */
    private var mViewType = 0
    /**
     * When true, the last entry in mDataList takes the tile's slot, so that entry is never shown
     * as a normal card.
     */
    private var mIsLodeMore = false
    /**
     * Used for most data layouts, so each of those layouts must contain rl_layout.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayout: View = itemView.findViewById(R.id.rl_layout)
    }

    /**
     * item_lode_more must contain rl_look_more, because the field is a non-null type.
     */
    class ViewLodeMoreHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLookMore: View = itemView.findViewById(R.id.rl_look_more)
    }

    /**
     * Holds no view references, and bind sets nothing on it.
     */
    class AnimalHolder(itemView: View) : BaseViewHolder(itemView) {

    }

    fun setLodeMore(isLodeMore: Boolean) {
        mIsLodeMore = isLodeMore
    }

    fun setViewType(viewType: Int) {
        mViewType = viewType
    }

    /**
     * For example, with load-more on and 5 items, position 4 returns 99, while positions 0 to 3
     * return mViewType, such as 1 for hot variety.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLodeMore(position)) TYPE_LODE_MORE else mViewType
    }

    // 开启加载更多时，最后一项显示为"加载更多"
    private fun isLodeMore(position: Int): Boolean {
        // With an empty list, size minus 1 is -1, which matches no position, so no tile is
        // produced.
        return mIsLodeMore && mDataList.size - 1 == position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder : BaseViewHolder
        // Any code not listed here, including the default 0, inflates item_hot_three_recommend
        // with the generic ViewHolder.
        when (viewType) {
            TYPE_HOT_VARIETY_VIEW -> { //热门综艺
                val inflate = mLayoutInflater.inflate(R.layout.item_four_column_have_more, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            TYPE_HOT_SING_VIEW -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_six_column_have_more, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            TYPE_RECOMMEND_HOT_SING_VIEW -> { //系统推荐下的热门歌手
                val inflate = mLayoutInflater.inflate(R.layout.item_recomment_hot_sing, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            TYPE_ORIGINAL_LATELY_SING_VIEW -> { //最近更新
                val inflate = mLayoutInflater.inflate(R.layout.item_original_lately_sing, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            TYPE_ORIGINAL_SELECTED_WORK_VIEW -> { //精选作品
                val inflate = mLayoutInflater.inflate(R.layout.item_original_selected_work, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            TYPE_CHILD_ANIMAL_VIEW -> { //儿歌 动物儿歌
                val inflate = mLayoutInflater.inflate(R.layout.item_child_animal, viewGroup, false)
                // This is the only type that gets AnimalHolder.
                viewHolder = AnimalHolder(inflate)
            }

            TYPE_LODE_MORE -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_lode_more, viewGroup, false)
                // bind recognises this holder class and attaches the more-button navigation to it.
                viewHolder = ViewLodeMoreHolder(inflate)
            }
            TYPE_SQUARE_DANCE -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_elder_square_dance, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }
            else -> {
                val inflate = mLayoutInflater.inflate(R.layout.item_hot_three_recommend, viewGroup, false)
                viewHolder = ViewHolder(inflate)
            }

        }
        return viewHolder
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_single_horizontal
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: String?, position: Int) {
        if (viewHolder == null) return
        // The tile's target is chosen from mViewType when it is clicked, not when it is bound.
        // Type 1 opens VarietyHotActivity, type 2 opens VarietySingerMoreActivity and type 5 opens
        // OriginalSingerActivity; any other type leaves the tile without an action.
        if (viewHolder is ViewLodeMoreHolder) {
            viewHolder.mRlLookMore.setOnClickListener {
                when (mViewType) {
                    TYPE_HOT_VARIETY_VIEW -> {
                        goActivity(mContext, VarietyHotActivity::class.java)
                    }
                    TYPE_HOT_SING_VIEW -> {
                        goActivity(mContext, VarietySingerMoreActivity::class.java)
                    }
                    TYPE_ORIGINAL_LATELY_SING_VIEW -> {
                        goActivity(mContext, OriginalSingerActivity::class.java)
                    }
                }
            }
        } else if (viewHolder is AnimalHolder) {


        } else if (viewHolder is ViewHolder) {
            // A data card opens VarietyDetailActivity only when the type is 1; the item string and
            // position are not passed to it.
            viewHolder.mRlLayout.setOnClickListener{
                when (mViewType) {
                    TYPE_HOT_VARIETY_VIEW -> {//热门综艺
                        goActivity(context, VarietyDetailActivity::class.java)
                    }
                }
            }
            // mRlLayout is declared as View, so a focus listener is set only when the inflated
            // layout's rl_layout is actually a BorderScanRelativeLayoutRc.
            if (viewHolder.mRlLayout is BorderScanRelativeLayoutRc) {
                (viewHolder.mRlLayout as BorderScanRelativeLayoutRc).setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener{
                    override fun onFocus(focus: Boolean) {

                    }
                })

            }

        }

    }

    /**
     * getItemViewType, onCreateViewHolder and bind all use these codes. The value passed to
     * setViewType must differ from TYPE_LODE_MORE (99), or every data row would be built as a
     * load-more tile.
     */
    companion object {
        //字典
        const val TYPE_HOT_VARIETY_VIEW = 1 //综艺热门
        const val TYPE_HOT_SING_VIEW = 2 //热门歌曲
        const val TYPE_RECOMMEND_HOT_SING_VIEW = 4 //系统推荐下的热门歌手
        const val TYPE_ORIGINAL_LATELY_SING_VIEW = 5 //原唱最近更新
        const val TYPE_ORIGINAL_SELECTED_WORK_VIEW = 6 //原唱歌手精选作品
        const val TYPE_CHILD_ANIMAL_VIEW = 7 //儿歌 动物儿歌
        const val TYPE_LODE_MORE = 99//加载更多
        const val TYPE_SQUARE_DANCE = 10//广场舞
    }
}
