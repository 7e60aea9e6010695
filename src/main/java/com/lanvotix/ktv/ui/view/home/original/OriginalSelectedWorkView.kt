/*
 * Shows a fixed horizontal row built from the five strings in mTitleList, and all of its setup
 * happens during construction. initView inflates the layout and attaches a horizontal layout
 * manager plus a spacing decoration sized to the list. It then configures the adapter with view
 * type 6 and load-more enabled before handing it the titles.
 */
package com.lanvotix.ktv.ui.view.home.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SingleHorizontalAdapter
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent
import android.widget.LinearLayout

/**
 * 原创页面精选作品模块
 */
class OriginalSelectedWorkView : LinearLayout {

    private var mRecyclerView: TVRecyclerView? = null
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲", "原创歌曲")
    private val mSingleHorizontalAdapter: SingleHorizontalAdapter by lazy {
        SingleHorizontalAdapter(context, 1)
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.view_original_selected_work, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView?.layoutManager = manager
        // The gap is 14 scaled by the screen width ratio and truncated, so a ratio of 1.5 gives
        // 21. The item count passed in is mTitleList.size, which is five.
        mRecyclerView?.addItemDecoration(
                SpaceItemDecoration(
                        0, (14 * mScreenManager.getWidthRadio()).toInt(), mTitleList.size, 1))
        mSingleHorizontalAdapter.setViewType(6)
        mSingleHorizontalAdapter.setLodeMore(true)
        mRecyclerView?.adapter = mSingleHorizontalAdapter
        // The titles are set once here, and nothing else in this class refreshes the adapter.
        mSingleHorizontalAdapter.refreshAdapter(mTitleList)
        mSingleHorizontalAdapter.setOnItemClickListener(object :
                BaseViewHolder.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, itemData: String, type: Any?) {

            }

            override fun onItemLongClick(
                viewHolder: BaseViewHolder?,
                position: Int,
                itemData: String,
                type: Any?
            ) {
            }
        })
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    /**
     * This Koin lazy delegate is declared last, but it is created before any constructor body
     * runs, so initView can read it. The ScreenManager itself is resolved on first access.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

}
