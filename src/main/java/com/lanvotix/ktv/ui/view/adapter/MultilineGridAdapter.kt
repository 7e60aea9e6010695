/*
 * Builds grid cells for a list of strings. One type, set through setViewType, picks the layout and
 * holder class for the whole list, and onCreateViewHolder maps each type constant to its layout.
 * Only the square-dance type splits the list: getItemViewType then gives the last mColumn
 * positions the small-dance and load-more types, which share one layout, and bind shows the
 * look-more area on the final cell alone. setViewType and setColumn should be called before the
 * list is laid out, because holders already created keep the layout of their old type. Focus
 * changes on shop cells are passed, with their position, to the listener set through
 * setOnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.BorderScanRelativeLayout
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class MultilineGridAdapter(context:Context,type:Any) :BaseRecyclerViewAdapter<String, BaseViewHolder>(context,type) {

    companion object{

        const val TYPE_RECOMMEND_TWO_VIEW=2//推荐2列不带二级页面

        const val TYPE_RECOMMEND_THREE_VIEW=3//推荐三列带二级

        const val TYPE_RECOMMEND_HOT_SING_VIEW=4//推荐和热唱

        const val TYPE_CHILD_NURSERY_RHYME_VIEW=5//儿童儿歌，带二级

        const val TYPE_FOUR_COLUMN_NO_MORE_VIEW =6//四个一行,没有二级

        const val TYPE_CHILD_CHILD_HOOD_VIEW =7//儿童儿歌，童年记忆，童年动画 没有二级

        const val TYPE_ELDER_COUNTRY_VIEW  =8//长辈点歌

        const val TYPE_ELDER_SING_GATHERING =9//老年专区 K 米聚会

        const val TYPE_SQUARE_DANCE =10//广场舞

        const val TYPE_SQUARE_SMALL_DANCE =11//快乐闺蜜


        const val TYPE_SHOP_GRID =12//商城

        const val TYPE_LODE_MORE =99//加载更多

        const val TYPE_ORIGINAL_SINGER_LIST_VIEW=13//原唱
        const val TYPE_SIX_COLUMN_NO_MORE_VIEW=14
        const val TYPE_THREE_COLUMN_NO_MORE_VIEW=15
        const val TYPE_VARIETY_SINGER_MORE_VIEW=16

    }

    /**
     * Read when a shop cell's focus changes rather than at bind time, so setting or replacing it
     * later also affects cells that are already bound.
     */
    private var onFocusChangeListener:OnFocusChangeListener? =null

    /**
     * Defaults to 0, which matches no constant, so until setViewType is called every cell gets the
     * fallback layout and the plain ViewHolder.
     */
    private var mViewType=0

    /**
     * Number of trailing cells that leave the normal layout in square-dance mode. At 0 no position
     * qualifies, because size minus a valid position is always at least 1.
     */
    private var mColumn=0

    /**
     * Outside square-dance mode every position has the same type, so all cells draw from one
     * holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return  if (isNeedLodeMore())
            getLodeMore(position)
        else mViewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder=when(viewType){
            TYPE_RECOMMEND_TWO_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_two_column_no_more,viewGroup,false)
                 ViewHolder(view)
            }
            TYPE_RECOMMEND_THREE_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_hot_three_recommend,viewGroup,false)
                ViewHolder(view)
            }
            TYPE_RECOMMEND_HOT_SING_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_recomment_hot_sing,viewGroup,false)
                ViewHolder(view)
            }
            TYPE_ELDER_COUNTRY_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_elder_country,viewGroup,false)
                ElderCountryViewHolder(view)
            }

            TYPE_ELDER_SING_GATHERING->{
                val view=mLayoutInflater.inflate(R.layout.item_elder_sing_gathering,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_SHOP_GRID->{
                val view=mLayoutInflater.inflate(R.layout.item_shop_grid,viewGroup,false)
                ShopViewHolder(view)
            }

            TYPE_SIX_COLUMN_NO_MORE_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_six_column_no_more,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_THREE_COLUMN_NO_MORE_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_three_column_no_more,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_ORIGINAL_SINGER_LIST_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_original_singer_list,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_SQUARE_DANCE->{
                val view=mLayoutInflater.inflate(R.layout.item_elder_square_dance,viewGroup,false)
                ViewHolder(view)
            }
            // Shares the three-column layout with TYPE_THREE_COLUMN_NO_MORE_VIEW.
            TYPE_CHILD_NURSERY_RHYME_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_three_column_no_more,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_FOUR_COLUMN_NO_MORE_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_four_column_no_more,viewGroup,false)
                ViewHolder(view)
            }

            TYPE_VARIETY_SINGER_MORE_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_variety_singer_more,viewGroup,false)
                ViewHolder(view)
            }

            // Both types inflate the same layout and holder; bind uses the position to decide
            // whether the look-more area is shown.
            TYPE_SQUARE_SMALL_DANCE,TYPE_LODE_MORE->{
                val view=mLayoutInflater.inflate(R.layout.item_elder_square_small_dance,viewGroup,false)
                ViewLodeMoreHolder(view)
            }

            TYPE_CHILD_CHILD_HOOD_VIEW->{
                val view=mLayoutInflater.inflate(R.layout.item_child_child_hood,viewGroup,false)
                 ViewHolder(view)
            }




            else ->{
                // Reached for the default type 0 and for any value without its own branch.
                val view=mLayoutInflater.inflate(R.layout.item_hot_three_recommend,viewGroup,false)
                ViewHolder(view)
            }
        }

        return viewHolder
    }

    /**
     * Counts from the end. With 10 items and mColumn 3, positions 7, 8 and 9 give 3, 2 and 1, all
     * within the column count, so 7 and 8 become TYPE_SQUARE_SMALL_DANCE, 9 becomes
     * TYPE_LODE_MORE, and 0 to 6 keep mViewType. If mColumn is at least the list size, every cell
     * takes one of the trailing types.
     */
    private fun getLodeMore(position:Int):Int{
      return  if ( (mDataList.size-position )<= mColumn)  when{
            ((mDataList.size-1) == position) -> TYPE_LODE_MORE
            else->TYPE_SQUARE_SMALL_DANCE
        }
        else
            mViewType
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: String?, position: Int) {
        if (viewHolder==null) return

        // Visibility is set in both directions so the result depends only on the position, not on
        // what a recycled holder showed before.
        if (viewHolder is ViewLodeMoreHolder){
            if (position == mDataList.size-1)
                viewHolder.mRlLookMore.visibility=View.VISIBLE
            else viewHolder.mRlLookMore.visibility=View.GONE
        }else if (viewHolder is ElderCountryViewHolder){
            viewHolder.mBlLayout.setOnFocusChangeListener(object :BorderScanRelativeLayout.OnFocusChangeListener{
                override fun onFocus(focus: Boolean) {
                }

            })
            viewHolder.mBlLayout.run {
                setOnClickListener { }
            }
        }else if (viewHolder is ShopViewHolder){
            // The position is the one captured at this bind; if items shift without a rebind, the
            // listener receives the old index.
            viewHolder.mIvShopGrid.setOnFocusChangeListener(object :BorderImageView.OnFocusChangeListener{
                override fun onFocus(focus: Boolean) {
                    onFocusChangeListener?.onFocus(focus,position)
                }
            })
            viewHolder.mIvShopGrid.setOnClickListener {  }
        } else if (viewHolder is ViewHolder){
            viewHolder.mBlLayout.setOnClickListener {  }
        }
    }

    fun  setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener){
        this.onFocusChangeListener=onFocusChangeListener
    }

    fun setViewType(viewType: Int) {
        mViewType = viewType
    }

    /**
     * Decides whether getItemViewType consults getLodeMore; only the square-dance type turns on
     * the trailing cells.
     */
    fun isNeedLodeMore()= mViewType==TYPE_SQUARE_DANCE

    fun setColumn(column: Int) {
        mColumn=column
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommend_hot
    }

    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean,position: Int)
    }

    /**
     * Looks up the image once at creation; the shop layout must contain iv_image, or the non-null
     * property fails when the holder is built.
     */
    class ShopViewHolder(itemView:View):BaseViewHolder(itemView){
        val mIvShopGrid:BorderImageView=itemView.findViewById(R.id.iv_image)
    }

    /**
     * Used for most types, so every layout paired with it needs a view with id rl_layout.
     */
    class ViewHolder(itemView:View):BaseViewHolder(itemView){
        val mBlLayout:View=itemView.findViewById(R.id.rl_layout)
    }

    /**
     * Shared by the small-dance and load-more types, whose layout must hold rl_look_more.
     */
    class ViewLodeMoreHolder(itemView:View):BaseViewHolder(itemView){
        val mRlLookMore:View=itemView.findViewById(R.id.rl_look_more)
    }
    class ElderCountryViewHolder(itemView:View):BaseViewHolder(itemView){
        val mBlLayout:BorderScanRelativeLayout=itemView.findViewById(R.id.rl_layout)
    }
}
