/*
 * Shows static home-area entries in a grid and opens a page when one is clicked. initView inflates
 * the layout, starts with a four-column grid and binds the adapter to whatever mDataList holds at
 * construction. setData later swaps in a new GridLayoutManager whose column count follows the data
 * size, then refreshes the adapter. Adapter clicks are forwarded to jumpPage with the clicked
 * position, and item focus changes are ignored. mScreenManager, mDataList and jumpPage come from
 * BaseStaticView.
 */
package com.lanvotix.ktv.ui.view.home.free

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.FreeCountryAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVFocusRecyclerView
import com.lanvotix.ktv.view.base.BaseStaticView

class FreeCountryView : BaseStaticView {

    private var onFocusChangeListener: OnFocusChangeListener? = null
    private var mRecyclerView: TVFocusRecyclerView? = null
    private var mSpaceItem: SpaceItemDecorationGridView? = null
    /**
     * Built lazily on first use in initView; the second argument is passed as given.
     */
    private val freeCountryAdapter: FreeCountryAdapter by lazy { FreeCountryAdapter(context, 1) }
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_free_module, this, true)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        // Four columns apply until setData replaces the layout manager.
        val layoutManager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = layoutManager
        // The gap is 14 scaled by the height ratio and truncated, e.g. a ratio of 0.75 gives 10
        // from 10.5.
        mSpaceItem = SpaceItemDecorationGridView((14 * mScreenManager.heightRadio).toInt(), mDataList?.size?:0, GRID_COUNT)
        mRecyclerView?.isCanFocusOutTopVertical = false
        mRecyclerView?.adapter = freeCountryAdapter
        // mDataList may still be null or empty at construction and is handed to the adapter as it
        // is.
        freeCountryAdapter.refreshAdapter(mDataList)
        freeCountryAdapter.setOnFocusChangeListener(object : FreeCountryAdapter.OnFocusChangeListener{
            // The adapter position goes straight to jumpPage, so positions must line up with
            // mDataList order.
            override fun onViewItemClick(position: Int) {
                jumpPage(position)
            }

            override fun onFocus(focus: Boolean, position: Int) {
            }
        })
    }

    /**
     * super.setData runs first, and every step after it reads mDataList rather than the dataList
     * argument.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)

        // The column count follows the data size, so every item sits in one row. An empty or null
        // list falls back to a count of 1, since GridLayoutManager rejects 0.
        val layoutManager = GridLayoutManager(context, (mDataList?.size?:0).coerceAtLeast(1))
        mRecyclerView?.layoutManager = layoutManager
        // For a list of 3, the new decoration gets an item count of 3 and 3 columns; a null list
        // gives 0 for both.
        mSpaceItem = SpaceItemDecorationGridView((14 * mScreenManager.heightRadio).toInt(), mDataList?.size?:0, mDataList?.size?:0)
        // When mDataList is null, the count update and adapter refresh are skipped, so the adapter
        // keeps its previous items.
        mDataList?.let {
            mSpaceItem?.setCountSize(it.size)
            freeCountryAdapter.refreshAdapter(it)
        }
    }

    /**
     * Overloads View.setOnFocusChangeListener with the nested interface type and only stores the
     * listener.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    companion object {
        /**
         * Column count used by initView before any data arrives.
         */
        const val GRID_COUNT = 4
    }
}
