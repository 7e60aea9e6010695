/*
 * A TV screen panel that shows a horizontal row of category labels above a song list and relays
 * what happens in both to outside listeners. When a label gains focus it becomes the selected
 * label, is scrolled toward the centre, and is reported with its entity through
 * OnFocusChangeListener. Paging, play, add and collect events from the song list go out through
 * OnViewDataListener. mLabelList and mOldPosition hold the selection state shared by the focus
 * callback and setSelectItem. setTopListData resets that state to INIT_LABEL_POSITION, so call it
 * before label focus can move.
 */
package com.lanvotix.ktv.ui.view.variety

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.VarietyLabelAdapter
import com.lanvotix.ktv.ui.view.song.list.SongListView
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListTwoEntity
import com.lanvotix.ktv.view.TVFocusRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity

class VarietyDetailRightView : LinearLayout {
    private var mVarietyLabelRecyclerView: TVFocusRecyclerView? = null
    /**
     * Built lazily on first access, which happens in initView while the view is being constructed.
     */
    private val mVarietyLabelAdapter: VarietyLabelAdapter by lazy {
        VarietyLabelAdapter(context, 1)
    }
    private var mViewSongList: SongListView? = null
    private var mCenterLayoutManager: CenterLayoutManager? = null
    /**
     * Index of the label last marked selected. The focus callback compares against it, so focusing
     * the already selected label again causes no reselect or redraw.
     */
    private var mOldPosition = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Although it is declared below the constructors, Kotlin runs property initializers before
     * secondary constructor bodies, so this list already exists when initView runs.
     */
    private var mLabelList: MutableList<VarietySortListTwoEntity>? = ArrayList()
    var onOnViewDataListeners: OnViewDataListener? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_variety_detail_right, this, true)
        mVarietyLabelRecyclerView = findViewById(R.id.label_recycler_view)
        mViewSongList = findViewById(R.id.view_music_list)

        mCenterLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mVarietyLabelRecyclerView?.layoutManager = mCenterLayoutManager
        // Without an item animator, each notifyItemChanged from a selection change redraws the row
        // at once instead of playing the default change animation.
        mVarietyLabelRecyclerView?.itemAnimator = null
        // RecyclerView only accepts setHasStableIds before an adapter has observers, so this call
        // must come before the adapter is attached below.
        mVarietyLabelAdapter.setHasStableIds(true)
        mVarietyLabelRecyclerView?.setCanFocusOutHorizontal(true)
        mVarietyLabelRecyclerView?.adapter = mVarietyLabelAdapter
        mVarietyLabelAdapter.setOnFocusChangeListener(object : VarietyLabelAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
                if (onFocusChangeListener != null) {
                    // The label entity is looked up by the focused position and handed to the
                    // outer listener along with the focus flag.
                    onFocusChangeListener?.let { it.onFocus(focus, position, mVarietyLabelAdapter.getItemDataByPosition(position)) }
                }


                // Example: focus moves from label 0 to label 2. The condition is true, label 2
                // becomes selected and mOldPosition becomes 2. A later focus loss on label 2
                // leaves the selection unchanged.
                if (focus && mOldPosition != position) {
                    setSelectItemPosition(position)
                    mOldPosition = position
                }
                if (mCenterLayoutManager != null) {
                    // Runs on both focus gain and focus loss and builds a fresh RecyclerView.State
                    // for each scroll.
                    mCenterLayoutManager?.smoothScrollToPosition(mVarietyLabelRecyclerView, RecyclerView.State(), position)
                }
            }

        })
        // Next page and bottom reached events pass straight through. Item focus inside the song
        // list is ignored here.
        mViewSongList?.setOnViewNextPageListener(object : BaseListContentView.OnViewNextPageListener {
            override fun onNextPage() {
                if (onOnViewDataListeners != null) {
                    onOnViewDataListeners?.onNextPage()
                }
            }

            override fun onDownBottom(b: Boolean) {
                if (onOnViewDataListeners != null) {
                    onOnViewDataListeners?.onDownBottom(b)
                }
            }

            override fun onFocus(b: Boolean, position: Int) {

            }

        })
        mViewSongList?.setOnViewItemClickListener(object : BaseListContentView.OnViewItemClickListener {
            override fun onPlaySong(position: Int, type: Int, entity: BaseSearchListEntity) {
                // Only MusicSmallEntity items are forwarded. Other BaseSearchListEntity types are
                // dropped without notice.
                if (entity is MusicSmallEntity) {
                    if (onOnViewDataListeners != null) {
                        onOnViewDataListeners?.onPlaySong(position, type, entity)
                    }
                }

            }

            override fun onAddSong(position: Int, type: Int, entity: BaseSearchListEntity) {
                if (entity is MusicSmallEntity) {
                    if (onOnViewDataListeners != null) {
                        onOnViewDataListeners?.onAddSong(position, type, entity)
                    }
                }
            }

            override fun onDownloadSong(position: Int, type: Int, entity: BaseSearchListEntity) {

            }

            override fun onCollectSong(position: Int, type: Int, entity: BaseSearchListEntity) {
                if (entity is MusicSmallEntity) {
                    if (onOnViewDataListeners != null) {
                        onOnViewDataListeners?.onCollectSong(entity)
                    }
                }
            }

        })
        mViewSongList?.setOnFocusChangeListener(object : BaseListContentView.OnFocusChangeListener {
            override fun onRightBoundary(focus: Boolean) {

            }

            // Only the focus flag is forwarded. isTopBoundary is not passed on.
            override fun onLeftBoundary(focus: Boolean, isTopBoundary: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onLeftBoundary(focus)
                }
            }

            override fun onFocusPosition(focus: Boolean, position: Int) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onSongListFocusPosition(focus, position)
                }
            }
        })
    }

    fun setCanNextPage(canNextPage: Boolean) {
        mViewSongList?.setCanNextPage(canNextPage)
    }

    /**
     * viewFocus is a ViewGroup descendant focusability value, such as FOCUS_BLOCK_DESCENDANTS,
     * that decides whether the song list's children can take focus.
     */
    fun setSongListViewFocus(viewFocus: Int) {
        mViewSongList?.descendantFocusability = viewFocus
    }

    fun setSongLabelViewFocus(viewFocus: Int) {
        mVarietyLabelRecyclerView?.descendantFocusability = viewFocus
    }

    /**
     * 选中此位置
     *
     * @param position 索引位置
     */
    fun setSelectItemPosition(position: Int) {
        if (mVarietyLabelRecyclerView != null) {
            // RecyclerView throws if its adapter is notified while it is computing a layout. In
            // that case the selection is deferred with post until the layout pass ends.
            if (mVarietyLabelRecyclerView?.isComputingLayout()!!) {
                // The focus argument is false, so selecting through this path always clears
                // isInitData on the chosen label too.
                mVarietyLabelRecyclerView?.post { setSelectItem(position, false) }
            } else {
                setSelectItem(position, false)
            }
        }
    }

    fun hasNoListData() {
        mViewSongList?.hiddenBottomIcon()
    }

    private fun setSelectItem(position: Int, focus: Boolean) {
        if (mLabelList != null) {
            val size: Int = mLabelList!!.size
            // Example with three labels, label 0 selected, and position 2: label 0 is redrawn and
            // cleared, label 1 is cleared, and label 2 becomes selected.
            for (i in 0 until size) {
                if (i == position) {
                    mLabelList!![i]?.isSelect = true
                    mLabelList!![i]?.isInitData = focus
                } else {
                    if (mLabelList!![i]?.isSelect == true) mVarietyLabelAdapter.notifyItemChanged(i)
                    mLabelList!![i]?.isSelect = false
                    mLabelList!![i]?.isInitData = false
                }
            }
            // The previously selected row and the newly selected row are both redrawn here. Rows
            // whose selection is cleared are also redrawn, so a posted call still reaches the old row.
            mVarietyLabelAdapter.notifyItemChanged(mOldPosition)
            mVarietyLabelAdapter.notifyItemChanged(position)
        }

    }

    /**
     * Replaces the labels and selects INIT_LABEL_POSITION. isFirstInPage sets only that label's
     * isInitData. Null data leaves an empty list, and then the loop does nothing.
     */
    fun setTopListData(data: MutableList<VarietySortListTwoEntity>?, isFirstInPage: Boolean) {
        mLabelList?.clear()
        if (data != null) {
            mLabelList?.addAll(data)
        }
        if (mLabelList != null) {
            val size = mLabelList!!.size
            for (i in 0 until size) {
                if (i == INIT_LABEL_POSITION) {
                    mLabelList!![i]?.isInitData = isFirstInPage
                    mLabelList!![i]?.isSelect = true
                } else {
                    mLabelList!![i]?.isInitData = false
                    mLabelList!![i]?.isSelect = false
                }
            }
        }
        // Resets the focus callback's comparison value, so a later focus on any label other than
        // INIT_LABEL_POSITION triggers reselection.
        mOldPosition = INIT_LABEL_POSITION
        mVarietyLabelRecyclerView?.clearPositionFocus()
        try {
            // Setting the adapter again, even the same one, makes RecyclerView discard its current
            // item views before the new labels are bound.
            mVarietyLabelRecyclerView?.adapter = mVarietyLabelAdapter;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mVarietyLabelAdapter.refreshAdapter(mLabelList)
    }

    fun setFocusPosition(position: Int) {
        mViewSongList?.focusPosition = position
    }


    fun requestItemContentFocus() {
        mViewSongList?.requestItemFocus()
    }

    fun resetItemContentFocus() {
        mViewSongList?.resetItemContentFocus()
    }

    /**
     * @param data 数据
     */
    fun setContentListData(data: List<MusicSmallEntity>?) {
        mViewSongList?.setData(data)
    }

    /**
     * @param data 数据
     */
    fun setContentClearListData(data: MutableList<MusicSmallEntity>?) {
        mViewSongList?.setClearData(data)
    }

    /**
     * @param sum 数据
     */
    fun setSongSumText(sum: String?) {
        mViewSongList?.setSongSumText(sum)
    }

    /**
     * 清空数据
     */
    fun clearContentListData() {
        mViewSongList?.clearData()
    }

    /**
     * @param isCollect 设置收藏状态
     */
    fun setCollectSong(isCollect: Boolean) {
        mViewSongList?.setCollectSong(isCollect)
    }

    /**
     * Returns false when the song list view is missing, instead of failing on the null check.
     */
    fun isHaveViewFocus(): Boolean {
        return mViewSongList != null && mViewSongList?.isHaveViewFocus()!!
    }

    /**
     * Returns whatever the song list reports, or false when the song list view is missing.
     * updatePreviousPageDate below follows the same rule.
     */
    fun updateNextPageDate(): Boolean {
        return mViewSongList != null && mViewSongList?.updateNextPageDate()!!
    }

    fun updatePreviousPageDate(): Boolean {
        return mViewSongList != null && mViewSongList?.updatePreviousPageDate()!!
    }

    /**
     * Takes the nested interface type, so it overloads View's setOnFocusChangeListener instead of
     * replacing it.
     */
    fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        onFocusChangeListener = listener
    }

    fun setOnViewDataListener(onViewDataListener: OnViewDataListener?) {
        onOnViewDataListeners = onViewDataListener
    }

    /**
     * onFocus reports label focus. onLeftBoundary and onSongListFocusPosition come from the song
     * list.
     */
    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int, entity: VarietySortListTwoEntity?)
        fun onLeftBoundary(focus: Boolean)
        fun onSongListFocusPosition(focus: Boolean, position: Int)
    }

    interface OnViewDataListener {
        fun onNextPage()
        fun onDownBottom(isBottom: Boolean)
        fun onPlaySong(position: Int, searchType: Int, data: MusicSmallEntity?)
        fun onAddSong(position: Int, searchType: Int, data: MusicSmallEntity?)
        fun onCollectSong(data: MusicSmallEntity?)
    }

    companion object {
        /**
         * Index of the label that is selected after each setTopListData call.
         */
        const val INIT_LABEL_POSITION = 0
    }
}
