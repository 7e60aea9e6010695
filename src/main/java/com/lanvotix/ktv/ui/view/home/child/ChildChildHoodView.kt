/*
 * Shows a fixed set of four titles in a four-column grid, using MultilineGridAdapter in view type
 * 7. Unlike the other home views it extends LinearLayout, so it fetches ScreenManager from Koin
 * itself to scale the grid spacing.
 */
package com.lanvotix.ktv.ui.view.home.child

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

class ChildChildHoodView : LinearLayout {
    private var mRecyclerView: TVRecyclerView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * The titles are fixed in code. With four entries and a GRID_COUNT of 4, they fill exactly one
     * row.
     */
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐", "热门推荐")
    private val mMultilineGridAdapter: MultilineGridAdapter by lazy {
        MultilineGridAdapter(context, 1)
    }
    /**
     * Injected lazily, so it is first resolved in initView when the spacing is computed. Koin must
     * have ScreenManager registered by then.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    companion object {
        const val GRID_COUNT = 4
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_child_child_hood, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val mLinearLayoutManager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = mLinearLayoutManager

        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (14 * mScreenManager.heightRadio).toInt(), mTitleList.size,
                GRID_COUNT
            )
        )

        mRecyclerView?.adapter = mMultilineGridAdapter

        // The view type is set before refreshAdapter so that the titles bind with type 7.
        mMultilineGridAdapter.setViewType(7)

        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
