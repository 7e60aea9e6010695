/*
 * Holds exactly one list content view inside this linear layout, and picks its kind from a search
 * type. The type comes from the SearchSwitchContentView styleable, or later from
 * switchListContent. Each content view goes through createListContent, then setPaddingOrMargin,
 * then addListContentView. This order matters because the margin step reads both mSearchType and
 * mBaseListContentView, and the wiring step connects the child's callbacks to this view's own
 * listener fields. Most public methods pass straight through to the current content view, using
 * safe calls and returning false when there is none. Focus boundary state reported by the child is
 * kept in private flags and exposed read-only.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.song.list.SongListView
import com.lanvotix.ktv.ui.view.song.singer.SingerListView
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.utils.SEARCH_SONG_ITEM_HOR_MARGIN
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.lanvotix.ktv.view.base.BaseListContentView
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.view.PxLinearLayout

class SearchSwitchContentView : BaseLinearLayout {

    /**
     * Takes the companion values SONG_LIST, SINGER_LIST or SINGER_SEARCH_RESULT. An unknown value
     * still gets a SongListView from createListContent, but setPaddingOrMargin assigns it no
     * layout params.
     */
    private var mSearchType = 0

    /**
     * The forwarding adapters read these fields when each event arrives, so a listener replaced
     * later takes effect without rewiring the child.
     */
    var onViewItemCLickListeners: OnViewItemClickListener? = null
    private var onViewChangeListener: OnViewChangeListener? = null
    var onViewNextPageListeners: OnViewNextPageListener? = null
    var onSingerItemClickListeners: OnSingerItemClickListener? = null

    private var mBaseListContentView: BaseListContentView? = null

    /**
     * These are written only by the child's OnFocusChangeListener and keep their last reported
     * value until the next callback.
     */
    private var mIsLeftBoundary = false
    private var mIsTopPosition = false
    private var mIsRightBoundary = false

    val isLeftBoundary: Boolean
        get() = mIsLeftBoundary

    val isTopPosition: Boolean
        get() = mIsTopPosition

    val isRightBoundary: Boolean
        get() = mIsRightBoundary

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (null != attrs) {
            // Reads the integer at styleable index 0, and defaults to 0 (SONG_LIST) when the
            // attribute is absent. Without attrs, mSearchType stays 0. The TypedArray is recycled
            // right after reading.
            val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchSwitchContentView)
            mSearchType = mTypedArray.getInteger(0, 0)
            mTypedArray.recycle()
        }
        mBaseListContentView = createListContent(mSearchType)
        setPaddingOrMargin()
        addListContentView()
    }

    /**
     * Maps a type to a fresh content view. Any value outside 0..2 falls back to a song list; for
     * example, type 5 yields SongListView.
     */
    private fun createListContent(type: Int): BaseListContentView {
        return when (type) {
            SONG_LIST -> {
                SongListView(context)
            }
            SINGER_LIST -> {
                SingerListView(context)
            }
            SINGER_SEARCH_RESULT -> {
                SearchSingerResultView(context)
            }
            else -> {
                SongListView(context)
            }
        }
    }


    fun resetItemContentFocus() {
        mBaseListContentView?.resetItemContentFocus()
    }

    fun requestItemFocus() {
        mBaseListContentView?.requestItemFocus()
    }

    fun isHaveViewFocus(): Boolean {
        return mBaseListContentView?.isHaveViewFocus() ?: false
    }

    /**
     * The Boolean results come from the child. A missing child reports false.
     */
    fun updateNextPageDate(): Boolean {
        return mBaseListContentView?.updateNextPageDate() ?: false
    }

    fun updatePreviousPageDate(): Boolean {
        return mBaseListContentView?.updatePreviousPageDate() ?: false
    }

    fun setCollectSong(isCollect: Boolean) {
        mBaseListContentView?.setCollectSong(isCollect)
    }

    fun setPlaySongUrl(playUrl: String) {
        mBaseListContentView?.setPlaySongUrl(playUrl)
    }

    fun onDestroy() {
        mBaseListContentView?.onDestroy()
    }

    fun onBack() {
        mBaseListContentView?.onBack()
    }

    fun setData(data: List<BaseSearchListEntity>?) {
        mBaseListContentView?.setData(data)
    }

    fun setClearData(data: List<BaseSearchListEntity>?) {
        mBaseListContentView?.setClearData(data)
    }

    fun clearAllData() {
        mBaseListContentView?.clearAllData()
    }

    fun setCanNextPage(canNextPage: Boolean) {
        mBaseListContentView?.setCanNextPage(canNextPage)
    }

    fun noData() {
        mBaseListContentView?.noData()
    }

    fun haveData() {
        mBaseListContentView?.haveData()
    }

    /**
     * Asking for the current type returns early, keeping the existing child with its data and
     * focus. Any other type drops every child and builds a new content view, so its data and
     * paging state must be supplied again. mSearchType is assigned first because
     * setPaddingOrMargin switches on it.
     */
    fun switchListContent(type: Int) {
        if (mSearchType == type) {
            return
        }
        removeAllViews()
        mSearchType = type
        mBaseListContentView = createListContent(type)
        setPaddingOrMargin()
        addListContentView()
    }

    /**
     * Margins scale design units by the screen ratios and are truncated by toInt. For example,
     * with widthRadio 1.5 the singer views get a left margin of 16 (11 × 1.5 = 16.5) and a right
     * margin of 30.
     */
    private fun setPaddingOrMargin() {
        when (mSearchType) {
            SONG_LIST -> {
                val mLayoutParams = PxLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                mLayoutParams.topMargin = (mScreenManager.heightRadio * 4).toInt()
                mLayoutParams.leftMargin = (mScreenManager.widthRadio * SEARCH_SONG_ITEM_HOR_MARGIN).toInt()
                mLayoutParams.rightMargin = (mScreenManager.widthRadio * SEARCH_SONG_ITEM_HOR_MARGIN).toInt()
                mBaseListContentView?.layoutParams = mLayoutParams
                (mBaseListContentView as SongListView).setHiddenSum(true)
            }
            SINGER_LIST -> {
                val mLayoutParams = PxLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                mLayoutParams.topMargin = (mScreenManager.heightRadio * 4).toInt()
                mLayoutParams.leftMargin = (mScreenManager.widthRadio * 11).toInt()
                mLayoutParams.rightMargin = (mScreenManager.widthRadio * 20).toInt()
                mBaseListContentView?.layoutParams = mLayoutParams
            }
            SINGER_SEARCH_RESULT -> {
                val mLayoutParams = PxLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                mLayoutParams.topMargin = (mScreenManager.heightRadio * 4).toInt()
                mLayoutParams.leftMargin = (mScreenManager.widthRadio * 11).toInt()
                mLayoutParams.rightMargin = (mScreenManager.widthRadio * 20).toInt()
                mBaseListContentView?.layoutParams = mLayoutParams
            }
        }
    }

    private fun addListContentView() {
        // Lets the child's own children draw outside its bounds.
        mBaseListContentView?.clipChildren = false
        addView(mBaseListContentView)
        // The child's paging and focus events are relayed to onViewNextPageListeners. Events are
        // dropped while that field is null.
        mBaseListContentView?.setOnViewNextPageListener(object : BaseListContentView.OnViewNextPageListener {
            override fun onNextPage() {
                if (null != onViewNextPageListeners) {
                    onViewNextPageListeners?.onNextPage()
                }
            }

            override fun onFocus(focus: Boolean, position: Int) {
                onViewNextPageListeners?.onFocus(focus, position)
            }

            override fun onDownBottom(isBottom: Boolean) {
                if (null != onViewNextPageListeners) {
                    onViewNextPageListeners?.onDownBottom(isBottom)
                }
            }
        })
        // Song actions are relayed with the child's position and searchType unchanged.
        mBaseListContentView?.setOnViewItemClickListener(object : BaseListContentView.OnViewItemClickListener {
            override fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onAddSong(position, searchType, data)
                }
            }

            override fun onCollectSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onCollectSong(position, searchType, data)
                }
            }

            override fun onPlaySong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onPlaySong(position, searchType, data)
                }
            }

            override fun onDownloadSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onDownloadSong(position, searchType, data)
                }
            }
        })

        mBaseListContentView?.setOnSingerItemClickListener(object : BaseListContentView.OnSingerItemClickListener {
            override fun onSingerItemClick(position: Int, data: SingerEntity) {
                if (null != onSingerItemClickListeners) {
                    onSingerItemClickListeners?.onSingerItemClick(position, data)
                }
            }
        })
        // Keeps the boundary flags in step with the child. onFocusPosition is deliberately ignored
        // here.
        mBaseListContentView?.setOnFocusChangeListener(object : BaseListContentView.OnFocusChangeListener {
            override fun onLeftBoundary(focus: Boolean, isTopBoundary: Boolean) {
                // A left-boundary report also records whether focus is at the top position, which
                // isTopPosition exposes.
                mIsLeftBoundary = focus
                mIsTopPosition = isTopBoundary
            }

            override fun onRightBoundary(focus: Boolean) {
                mIsRightBoundary = focus
            }

            override fun onFocusPosition(focus: Boolean, position: Int) {

            }

        })
    }

    /* set the listener */
    fun setOnSingerItemClickListener(onSingerItemClickListener: OnSingerItemClickListener?) {
        this.onSingerItemClickListeners = onSingerItemClickListener
    }

    fun setOnViewChangeListener(onViewChangeListener: OnViewChangeListener?) {
        this.onViewChangeListener = onViewChangeListener
    }

    fun setOnViewNextPageListener(onViewNextPageListener: OnViewNextPageListener?) {
        this.onViewNextPageListeners = onViewNextPageListener
    }

    fun setOnViewItemClickListener(onViewItemCLickListeners: OnViewItemClickListener?) {
        this.onViewItemCLickListeners = onViewItemCLickListeners
    }

    /* the define of the interface*/
    interface OnSingerItemClickListener {
        fun onSingerItemClick(position: Int, data: SingerEntity)
    }

    interface OnViewChangeListener {
        fun onViewChange(content: String)
    }

    interface OnViewNextPageListener {
        fun onNextPage()

        fun onFocus(focus: Boolean, position: Int)

        fun onDownBottom(isBottom: Boolean)
    }

    interface OnViewItemClickListener {
        fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity)

        fun onCollectSong(position: Int, searchType: Int, data: BaseSearchListEntity)

        fun onPlaySong(position: Int, searchType: Int, data: BaseSearchListEntity)

        fun onDownloadSong(position: Int, searchType: Int, data: BaseSearchListEntity)
    }

    companion object {
        /**
         * These values must match the integers supplied through the styleable attribute.
         */
        const val SONG_LIST = 0
        const val SINGER_LIST = 1
        const val SINGER_SEARCH_RESULT = 2
    }
}
