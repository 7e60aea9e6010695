/*
 * Shows a row of image cells from home-area entities. When the list holds more than four entries,
 * the last entry becomes a view-all cell. getItemViewType picks the type from the position,
 * getLayoutId maps that type to a layout, and onCreateViewHolder maps it to a holder class. Clicks
 * on images and on the view-all cell both go to onViewItemClick with the position, so the listener
 * tells them apart by comparing that position with the last index.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class OriginalSongAdapter(context:Context,type:Any) :BaseRecyclerViewAdapter<HomeStaticAreaEntity, BaseViewHolder>(context,type){


    companion object{
        const val MAIN_PAGE=88

        const val TYPE_LODE_MORE =99//加载更多
    }

    private var onFocusChangeListener:OnFocusChangeListener? =null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view=mLayoutInflater.inflate(getLayoutId(viewType),viewGroup,false)
        // The holder class must match the layout chosen in getLayoutId, because each holder
        // expects its own view id in the inflated layout.
        return if (viewType== TYPE_LODE_MORE)  ViewLodeMoreHolder(view) else ViewHolder(view)
    }

    /**
     * With 5 entries, position 4 is TYPE_LODE_MORE and positions 0 to 3 are MAIN_PAGE; with 4 or
     * fewer entries, every position is MAIN_PAGE.
     */
    override fun getItemViewType(position: Int): Int {
        return if(isLodeMore(position))
            TYPE_LODE_MORE
        else MAIN_PAGE
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: HomeStaticAreaEntity?, position: Int) {

        // A null entry leaves the holder untouched, so a recycled cell keeps the image and click
        // handler from its last bind.
        if (viewHolder==null || itemData==null){
            return
        }

        when (viewHolder) {
            is ViewHolder -> {
                MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.moduleimg)
                viewHolder.mIvImage.setOnViewClickListener(object:BorderImageView.OnViewClickListener{
                    override fun onViewClick(view: View) {
                        onFocusChangeListener?.onViewItemClick(position)
                    }
                })
            }

            is ViewLodeMoreHolder -> {
                viewHolder.mRlLookMore.setOnClickListener {
                    onFocusChangeListener?.onViewItemClick(position)
                }
            }
        }
    }

    /**
     * Ids equal the position, so they follow the slot rather than the entity held in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun isLodeMore(position: Int): Boolean {
        return  ((mDataList.size - 1 )== position) && haveLodeMore()
    }

    /**
     * More than four entries are needed; at exactly four, the last item stays an ordinary image
     * cell.
     */
    fun haveLodeMore():Boolean{
        return  mDataList.size > 4
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?){
        this.onFocusChangeListener=onFocusChangeListener
    }

    class ViewHolder(itemView:View):BaseViewHolder(itemView){
        val mIvImage:BorderImageView=itemView.findViewById(R.id.iv_image)
    }

    override fun getLayoutId(viewType: Int):Int  {
        return  if (viewType== TYPE_LODE_MORE)  R.layout.item_lode_more // 展示查看全部的样式
        else R.layout.item_original_lately_sing

    }
    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean,position: Int)

        fun onViewItemClick( position: Int)

    }

    class ViewLodeMoreHolder(itemView:View):BaseViewHolder(itemView){
        val mRlLookMore:BorderScanRelativeLayoutRc=itemView.findViewById(R.id.rl_look_more)
    }
}
