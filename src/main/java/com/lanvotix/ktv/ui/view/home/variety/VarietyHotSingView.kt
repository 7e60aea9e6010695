/*
 * Shows seven fixed title strings as one horizontal row inside this linear layout. Construction
 * inflates the layout, gives the TVRecyclerView a horizontal LinearLayoutManager and a spacing
 * decoration, and configures a SingleHorizontalAdapter. It then attaches the adapter, passes it
 * the titles and registers an item click listener. A focus listener can be stored through its
 * setter; its interface reports a focus flag together with an item position.
 */
package com.lanvotix.ktv.ui.view.home.variety

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SingleHorizontalAdapter
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent

class VarietyHotSingView : LinearLayout {

    private var mRecyclerView: TVRecyclerView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * The decoration and the adapter both take this same list, so the item count the decoration is
     * given matches what the adapter shows.
     */
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲", "儿童专区", "长辈专区", "长辈专区")
    /**
     * Lazy, so the adapter is created on first use in initView, once context is available.
     */
    private val mSingleHorizontalAdapter by lazy { SingleHorizontalAdapter(context, 1) }
    private val mScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_variety_hot_sing, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        // Horizontal and not reversed, so the first title sits at the start of the row.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView?.layoutManager = manager
        // Arguments are 0, then 14 scaled by the screen width factor and truncated (a factor of
        // 2.0 gives 28), then the item count and 1 for a single row.
        mRecyclerView?.addItemDecoration(
            SpaceItemDecoration(
                0,
                (14 * mScreenManager.getWidthRadio()).toInt(),
                mTitleList.size, 1
            )
        )
        // Both adapter settings are made before the adapter is attached and before it receives
        // data.
        mSingleHorizontalAdapter.setLodeMore(true)
        mSingleHorizontalAdapter.setViewType(2)
        mRecyclerView?.adapter = mSingleHorizontalAdapter
        mSingleHorizontalAdapter.refreshAdapter(mTitleList)
        // Registered after the data is set; both callbacks have empty bodies, so a click or long
        // click on an item has no effect from this view.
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
     * Only stores the listener; a later call replaces it and null clears it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {

        fun onFocus(focus: Boolean, position: Int)
    }

}
