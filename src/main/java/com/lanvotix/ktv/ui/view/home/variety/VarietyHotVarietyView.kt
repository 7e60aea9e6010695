/*
 * Shows five fixed title strings as one horizontal row, built on BaseLinearLayout. Construction
 * inflates the layout, gives the TVRecyclerView a horizontal LinearLayoutManager and a spacing
 * decoration, and sets up a SingleHorizontalAdapter with view type 1. The adapter is then
 * attached, given the titles and given an item click listener. A focus listener can be kept
 * through its setter.
 */
package com.lanvotix.ktv.ui.view.home.variety

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SingleHorizontalAdapter
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseViewHolder

class VarietyHotVarietyView : BaseLinearLayout {

    private var mRecyclerView: TVRecyclerView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * This list is passed to both the decoration and the adapter, so their item counts agree.
     */
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲", "儿童专区")
    private val mSingleHorizontalAdapter by lazy { SingleHorizontalAdapter(context, 1) }


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_variety_hot_variety, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView?.layoutManager = manager
        // mScreenManager is not declared in this class. The gap is 14 scaled by the width factor
        // and truncated, for example 1.5 gives 21; 1 is the row count.
        mRecyclerView?.addItemDecoration(
            SpaceItemDecoration(
                0,
                (14 * mScreenManager.getWidthRadio()).toInt(),
                mTitleList.size, 1
            )
        )
        // Configured before the adapter is attached and filled, in the same order as the sing view
        // but with view type 1.
        mSingleHorizontalAdapter.setLodeMore(true)
        mSingleHorizontalAdapter.setViewType(1)
        mRecyclerView?.adapter = mSingleHorizontalAdapter
        mSingleHorizontalAdapter.refreshAdapter(mTitleList)
        // Both callbacks are empty, so taps and long presses on items do nothing here.
        mSingleHorizontalAdapter.setOnItemClickListener(object :
            BaseViewHolder.OnItemClickListener<String?> {
            override fun onItemClick(
                view: View,
                position: Int,
                itemData: String?,
                type: Any?
            ) {

            }

            override fun onItemLongClick(
                viewHolder: BaseViewHolder?,
                position: Int,
                itemData: String?,
                type: Any?
            ) {

            }

        })

    }

    /**
     * Stores the listener only; a later call replaces it and null clears it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {

        fun onFocus(focus: Boolean, position: Int)
    }

}
