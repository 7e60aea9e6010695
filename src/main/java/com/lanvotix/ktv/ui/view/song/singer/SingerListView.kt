/*
 * Displays singer search results as a paged grid on top of BaseListContentView, with a failure
 * panel for when there are no results. initView runs from both constructors and attaches a
 * GridLayoutManager, spacing decoration and HotSingerAdapter. Adapter focus drives scrolling, the
 * paging listener and the left/right edge callbacks. Clicks go to the singer click listener, and
 * the recycler's bottom events go to getNextPage. notifyData pushes the inherited mData into the
 * adapter, and the noData and haveData overrides switch the failure panel on and off.
 */
package com.lanvotix.ktv.ui.view.song.singer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.HotSingerAdapter
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.utils.SEARCH_SING_GRID_COUNT
import com.lanvotix.ktv.utils.SEARCH_SING_ITEM_VET_MARGIN
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.dorrenor.view.PxLinearLayout

/**
 * 结果-歌手
 */
class SingerListView : BaseListContentView {
    private var mRecyclerView: TVDownRecyclerView? = null
    private var mLlFail: PxLinearLayout? = null
    private var mTvFail: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private val mHotSingerAdapter: HotSingerAdapter by lazy { HotSingerAdapter(context, 1) }

    @SuppressLint("WrongConstant")
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_singer_list, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        mLlFail = findViewById(R.id.ll_fail)
        mTvFail = findViewById(R.id.tv_fail)
        val contentManager = GridLayoutManager(context, SEARCH_SING_GRID_COUNT)
        mRecyclerView?.layoutManager = contentManager
        // The decoration receives mData.size as it is at construction time, not the size after
        // later loads.
        mRecyclerView?.addItemDecoration(SpaceItemDecorationGridView((SEARCH_SING_ITEM_VET_MARGIN * mScreenManager.heightRadio).toInt(), mData.size, SEARCH_SING_GRID_COUNT, true))
        mRecyclerView?.itemAnimator = null
        mHotSingerAdapter.setHasStableIds(true)
        mHotSingerAdapter.setViewType(1)
        mRecyclerView?.adapter = mHotSingerAdapter
        mHotSingerAdapter.setOnFocusChangeListener(object : HotSingerAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int, isForceFocus: Boolean) {
                // Every focus change, forced or not, is reported to the paging listener and
                // scrolls to the focused position itself.
                onViewNextPageListeners?.onFocus(focus, position)
                contentManager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
                // With a grid count of 4, positions 0, 4 and 8 report the left edge, and positions
                // 3, 7 and 11 report the right edge. With a count of 1, every item takes the left
                // branch, so the right branch never runs.
                if (position == 0 || position % SEARCH_SING_GRID_COUNT == 0) { //第一个和每行的第一个元素处理左边界逻辑
                    onFocusChangeListeners?.onLeftBoundary(focus, false)
                } else if ((position + 1) % SEARCH_SING_GRID_COUNT == 0) { //每行最后一个元素通知右边界
                    onFocusChangeListeners?.onRightBoundary(focus)
                }
            }

            override fun onItemClick(position: Int, data: SingerEntity?) {
                // Throws on a null entity because of data!!.
                onSingerItemClickListeners?.onSingerItemClick(position, data!!)
            }
        })
        mRecyclerView?.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {
            override fun onScrollBottom() {
                getNextPage()
            }

            override fun onDownBottom(isBottom: Boolean) {
                onViewNextPageListeners?.onDownBottom(isBottom)
            }

        })
    }

    override fun notifyData() {
        super.notifyData()

        mHotSingerAdapter.refreshAdapter(mData)

        // The recycler's scroll-bottom flag is reset only when mOldDataSize is 0.
        if (mOldDataSize == 0) {
            mRecyclerView?.setIsScrollBottom(false)
        }
    }

    fun clearAdapter() {
        mHotSingerAdapter.clearAdapter()
    }

    /**
     * Shows both the failure container and its text, and haveData hides both again, so whichever
     * of the two runs last decides whether the panel is visible.
     */
    override fun noData() {
        mLlFail?.hasVisibility()
        mTvFail?.hasVisibility()
    }

    override fun haveData() {
        mLlFail?.hasGone()
        mTvFail?.hasGone()
    }

}
