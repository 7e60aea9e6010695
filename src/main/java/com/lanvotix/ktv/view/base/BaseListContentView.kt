/*
 * A base for paged list views that gathers entities in mData and decides when another page may be
 * requested. Each data call updates mOldDataSize and then calls notifyData, which subclasses
 * override to redraw. getNextPage asks the OnViewNextPageListener for more only when paging is
 * enabled and the empty-result count is below 3. The other hooks default to doing nothing.
 */
package com.lanvotix.ktv.view.base

import android.content.Context
import android.util.AttributeSet
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.dorrenor.entity.BaseSearchListEntity

open class BaseListContentView : BaseLinearLayout {

    // 无数据计数，达到3后不再请求下一页
    var mOldDataSize = 0
    // 数据 list
    var mData: MutableList<BaseSearchListEntity> = ArrayList()
    // 下一页监听
    var onViewNextPageListeners: OnViewNextPageListener? = null
    // 播放 收藏 下载 添加 监听
    var onViewItemCLickListeners:OnViewItemClickListener? = null
    // 歌手点击监听
    var onSingerItemClickListeners:OnSingerItemClickListener? = null
    // 焦点监听
    var onFocusChangeListeners: OnFocusChangeListener? = null

    // 是否能进行下一页
    var mCanRequestNextPage = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,  attrs, defStyleAttr)


    fun setOnViewNextPageListener(onViewNextPageListener: OnViewNextPageListener?) {
        this.onViewNextPageListeners = onViewNextPageListener
    }

    fun setOnViewItemClickListener(onViewItemCLickListeners: OnViewItemClickListener?) {
        this.onViewItemCLickListeners = onViewItemCLickListeners
    }

    fun setOnSingerItemClickListener(onSingerItemClickListener: OnSingerItemClickListener?) {
        this.onSingerItemClickListeners = onSingerItemClickListener
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListeners = onFocusChangeListener
    }



    /**
     * 设置数据 保留之前的数据并追加
     */
    open fun setData(data: List<BaseSearchListEntity>?) {

        // 如果data 为空列表，计数置为3，否则清零；data 为null 则计数叠加
        if (data != null) {
            // Example: an empty page sets the count straight to 3, so getNextPage stops at once.
            // Null results add one each, so three nulls in a row (0→1→2→3) also stop paging. Any
            // non-empty page resets the count to 0.
            mOldDataSize = if (data.isEmpty()) 3 else 0
            mData.addAll(data)
        }else{
            mOldDataSize++
        }

        // notifyData runs on every call, including calls with null or empty data.
        notifyData()
    }

    /**
     * 设置数据 先清除之前的数据
     */
    open fun setClearData(data: List<BaseSearchListEntity>?) {

        // 先清除之前的数据
        mData.clear()
        // 如果data 为空列表，计数置为3，否则清零；data 为null 则计数叠加
        if (data != null) {
            // Because the list is cleared first, null data leaves it empty and only increments the
            // count.
            mOldDataSize = if (data.isEmpty()) 3 else 0
            mData.addAll(data)
        }else{
            mOldDataSize++
        }

        notifyData()
    }

    /**
     * 下翻页
     */
    fun getNextPage() {
        // 可以请求且计数未达到3时，请求下一页
        if (onViewNextPageListeners!=null && mCanRequestNextPage && mOldDataSize < 3) {
            // The flag is cleared before the callback, so repeated calls while a page loads do
            // nothing. setData does not set it back, so the caller must call setCanNextPage(true)
            // once the page arrives.
            mCanRequestNextPage = false
            onViewNextPageListeners?.onNextPage()
        }
    }

    /**
     * 是否能向下一页
     */
    fun setCanNextPage(canNextPage: Boolean){
        mCanRequestNextPage = canNextPage
    }

    /**
     * 将需要更新的数据填充
     */
    open fun notifyData(){}
    /**
     * 请求下一页数据
     */
    open fun updateNextPageDate():Boolean{return false}
    /**
     * 请求上一页数据
     */
    open fun updatePreviousPageDate():Boolean{return false}

    /**
     * 清除数据
     */
    open fun clearData(){}
    open fun clearAllData(){
        // Clears the list without touching mOldDataSize or mCanRequestNextPage, so paging stays
        // blocked if it was blocked before.
        mData.clear()
        notifyData()
    }

    /**
     * 设置收藏选中
     */
    open fun setCollectSong(isCollect : Boolean){}

    /**
     * 请求焦点
     */
    open fun requestItemFocus(){}

    /**
     * 重置item的焦点样式
     */
    open fun resetItemContentFocus(){}

    /**
     * 向左移动
     */
    open fun frontPositionFocus(){}

    /**
     * 向右移动
     */
    open fun nextPositionFocus(){}

    open fun haveData(){}
    open fun noData(){}


    interface OnViewItemClickListener {
        /**
         * Each method has an empty default body, so implementers override only the actions they
         * handle.
         */
        fun onPlaySong(position : Int, searchType : Int, data : BaseSearchListEntity){}
        fun onCollectSong(position : Int, searchType : Int,data : BaseSearchListEntity){}
        fun onDownloadSong(position : Int, searchType : Int,data : BaseSearchListEntity){}
        fun onAddSong(position : Int, searchType : Int,data : BaseSearchListEntity){}
    }

    interface OnSingerItemClickListener {
        fun onSingerItemClick(position : Int, data : SingerEntity)
    }

    interface OnViewNextPageListener {
        fun onNextPage()
        fun onFocus(focus : Boolean, position : Int)
        fun onDownBottom(isBottom: Boolean)
    }

    interface OnFocusChangeListener {
        fun onFocusPosition(focus : Boolean,position: Int)
        fun onLeftBoundary(focus : Boolean,isTopBoundary : Boolean)
        fun onRightBoundary(focus : Boolean)
    }

    open fun isHaveViewFocus() :Boolean{
        return false
    }


    open fun setPlaySongUrl(playUrl: String?){

    }
    open fun onDestroy(){}
    open fun onBack(){}

}
