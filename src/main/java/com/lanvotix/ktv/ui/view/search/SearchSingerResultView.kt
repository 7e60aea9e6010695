/*
 * Shows singer search results in a three-column grid and switches to a failure message when there
 * are no results. initView inflates the layout, attaches a CenterGridManager and a spacing
 * decoration, and wires the adapter and scroll callbacks. Focus on an item scrolls the grid to it
 * and is passed on to onViewNextPageListeners. Item clicks go to onSingerItemClickListeners, and
 * reaching the bottom calls getNextPage. notifyData, noData and haveData override
 * BaseListContentView to refresh the adapter and toggle the failure views.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.SearchSingerResultAdapter
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.CenterGridManager
import com.dorrenor.view.PxLinearLayout

class SearchSingerResultView : BaseListContentView {

    /**
     * Created on first access inside initView; the 1 is passed unchanged to
     * SearchSingerResultAdapter.
     */
    private val mSearchSingerResultAdapter by lazy {
        SearchSingerResultAdapter(context, 1)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * These fields are declared after the constructors, but Kotlin runs property initializers
     * before a secondary constructor's body, so they already hold null when initView assigns them.
     */
    internal var mRecyclerView: TVDownRecyclerView? = null
    private var mLlFail: PxLinearLayout? = null
    private var mTvFail: TextView? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_search_singer_result, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        mLlFail = findViewById(R.id.ll_fail)
        mTvFail = findViewById(R.id.tv_fail)

        // The same GRID_COUNT goes to the manager and to the decoration, so the spacing matches
        // the column count.
        val manager = CenterGridManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        // The gap is 11 scaled by the screen height ratio; for example, a ratio of 1.5 gives 16.5,
        // which toInt truncates to 16.
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (11 * mScreenManager.heightRadio).toInt(),
                mData.size, GRID_COUNT, true
            )
        )
        mRecyclerView?.adapter = mSearchSingerResultAdapter
        mSearchSingerResultAdapter?.setOnFocusChangeListener(object :
            SearchSingerResultAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
                // Each focus event scrolls the grid to the focused position before the event is
                // forwarded, so a focused item moves into view.
                manager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
                this@SearchSingerResultView.onViewNextPageListeners?.onFocus(focus, position)
            }

            override fun onItemClick(position: Int, data: SingerEntity) {
                if (this@SearchSingerResultView.onSingerItemClickListeners != null) {
                    this@SearchSingerResultView.onSingerItemClickListeners?.onSingerItemClick(
                        position,
                        data
                    )
                }
            }
        })

        mRecyclerView?.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {

            override fun onScrollBottom() {
                // Paging is triggered here when the list reports that it has scrolled to its
                // bottom.
                getNextPage()
            }

            override fun onDownBottom(isBottom: Boolean) {
                if (this@SearchSingerResultView.onViewNextPageListeners != null) {
                    this@SearchSingerResultView.onViewNextPageListeners?.onDownBottom(isBottom)
                }
            }
        })
    }

    /**
     * The base notifyData runs first, and then the adapter receives the whole mData list. When
     * mOldDataSize is 0, the recycler's scroll-bottom flag is reset to false.
     */
    override fun notifyData() {
        super.notifyData()
        mSearchSingerResultAdapter.refreshAdapter(mData)

        if (mOldDataSize == 0) {
            mRecyclerView?.setIsScrollBottom(false)
        }
    }

    /**
     * The container and its text are both switched, so the failure message appears only when the
     * layout and its label are visible together.
     */
    override fun noData() {
        mLlFail.hasVisibility()
        mTvFail.hasVisibility()
    }

    override fun haveData() {
        mLlFail.hasGone()
        mTvFail.hasGone()
    }

    companion object {

        const val GRID_COUNT = 3
    }
}
