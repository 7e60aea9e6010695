/*
 * Builds a fixed four-column grid of eight hard-coded titles inside an inflated layout.
 * Construction does all the work. It inflates the layout and attaches the grid manager, a spacing
 * decoration scaled to screen height and a multiline adapter. It then sets the adapter's view type
 * and hands the adapter the titles. Nothing changes the list afterwards, and callers can store a
 * focus listener through the setter.
 */
package com.lanvotix.ktv.ui.view.home.elder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.MultilineGridAdapter
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVRecyclerView
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent

class ElderSingGatheringView : LinearLayout {

    companion object {
        /**
         * Eight titles over four spans make exactly two full rows.
         */
        const val GRID_COUNT = 4
    }

    private var mRecyclerView: TVRecyclerView? = null
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐","原创歌曲", "综艺秀", "点歌台", "热门推荐","原创歌曲")
    private val mMultilineGridAdapter by lazy { MultilineGridAdapter(context, 1) }
    /**
     * Koin resolves this on first read, which happens in initView while the constructor runs.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_elder_sing_gathering, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        // The gap is 14 scaled by heightRadio and truncated, so 14 × 1.2 = 16.8 becomes 16 px. The
        // item count passed is the title list's size, which is 8.
        mRecyclerView?.addItemDecoration(SpaceItemDecorationGridView(
                (14 * mScreenManager.heightRadio).toInt(),
                mTitleList.size, GRID_COUNT))
        mRecyclerView?.adapter = mMultilineGridAdapter
        // View type 9 is set before refreshAdapter gives the adapter its titles, and it differs
        // from the 5 used by the three-title grid.
        mMultilineGridAdapter.setViewType(9)
        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }

    private var onFocusChangeListener:OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        // Replaces any earlier listener, and passing null clears it.
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean, position:Int)
    }

}
