/*
 * Shows four fixed title strings in a four-column grid inside this linear layout. Construction
 * inflates the layout, gives the TVRecyclerView a GridLayoutManager and a spacing decoration,
 * attaches a MultilineGridAdapter, sets its view type and then hands it the titles. The titles are
 * set once here and not changed afterwards. A focus listener can be stored through the setter.
 */
package com.lanvotix.ktv.ui.view.home.variety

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

class VarietyHotClassicView : LinearLayout {

    companion object {
        /**
         * Column count shared by the layout manager and the spacing decoration, so both split
         * items into rows the same way; four titles over four columns make exactly one row.
         */
        const val GRID_COUNT = 4
    }

    private var mRecyclerView: TVRecyclerView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲")
    /**
     * Lazy, so the adapter is built on first use in initView, after the superclass constructor has
     * supplied context.
     */
    private val mMultilineGridAdapter by lazy { MultilineGridAdapter(context, 1) }
    private val mScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_variety_hot_classic, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        // The gap is 14 scaled by the screen height factor and truncated, so a factor of 1.5 gives
        // 21; the decoration also gets the item count and the column count.
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (14 * mScreenManager.getHeightRadio()).toInt(),
                mTitleList.size, GRID_COUNT
            )
        )
        mRecyclerView?.adapter = mMultilineGridAdapter
        // Set before refreshAdapter, so the type is already in place when the titles are first
        // handed over.
        mMultilineGridAdapter.setViewType(6)
        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }


    /**
     * Only stores the listener; a later call replaces it and null clears it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {

        fun onFocus(focus: Boolean, position: Int)
    }
}
