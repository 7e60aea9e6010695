/*
 * Shows the home-area list as a four-column grid, and each item opens a page chosen by its
 * position. Construction builds the grid, adds a spacing decoration sized from the current list
 * length and fills an adapter with that list. It also routes item clicks to jumpPage with the item
 * position. After that, setData keeps the decoration's count and the adapter's items in step with
 * each new list, so both must be updated together whenever the list changes.
 */
package com.lanvotix.ktv.ui.view.home.elder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.ElderCountryAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.HOME_CLASSIFY_ITEM_VER_MARGIN
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseStaticView

class ElderCountryView : BaseStaticView {

    companion object {
        /**
         * With four spans, 10 entries make three rows, and the last row holds two items.
         */
        const val GRID_COUNT = 4
    }

    private var mRecyclerView: TVRecyclerView? = null
    private val mElderCountryAdapter: ElderCountryAdapter by lazy { ElderCountryAdapter(context, 1) }
    /**
     * Kept in a field so that setData can update its item count after construction.
     */
    private var mSpaceItem: SpaceItemDecorationGridView? =null

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_elder_country, this, true)
        mRecyclerView =findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager

        // At construction mDataList may still be null, which gives a count of 0 until setData
        // supplies a list.
        mSpaceItem = SpaceItemDecorationGridView(
                (HOME_CLASSIFY_ITEM_VER_MARGIN * mScreenManager.heightRadio).toInt()
                , mDataList?.size?:0,
                GRID_COUNT)
        // This is non-null because it was assigned on the previous line.
        mRecyclerView?.addItemDecoration(mSpaceItem!!)
        mRecyclerView?.adapter = mElderCountryAdapter
        mElderCountryAdapter.refreshAdapter(mDataList)
        mElderCountryAdapter.setOnFocusChangeListener(object :ElderCountryAdapter.OnFocusChangeListener{
            override fun onFocus(focus: Boolean, position: Int) {
            }

            override fun onViewItemClick(position: Int) {
                // The adapter position is passed on unchanged as the page index.
                jumpPage(position)
            }
        })
    }

    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        // Reads mDataList rather than the argument, after super.setData has run. A null list
        // leaves the decoration count and the adapter items as they were.
        mDataList?.let {
            mSpaceItem?.setCountSize(it.size)
            mElderCountryAdapter.refreshAdapter(it)
        }
    }

    private var onFocusChangeListener:OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean, position:Int)
    }
}
