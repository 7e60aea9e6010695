/*
 * Builds the recommend area's grid of song-category cells. It inflates view_sing_recommend, gives
 * its TVRecyclerView a GRID_COUNT-column GridLayoutManager with screen-scaled spacing, and fills
 * it through MultilineGridAdapter from four fixed titles. All of this setup runs once, from either
 * constructor, via initView.
 */
package com.lanvotix.ktv.ui.view.home.recommend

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

/**
 * 推荐-歌曲列表控件
 */
class RecommendSingGridView : LinearLayout {
    /**
     * Kotlin runs property initializers before a secondary constructor's body, so mTitleList, the
     * lazy adapter and the injected ScreenManager are usable when initView runs.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private var mRecyclerView: TVRecyclerView? = null
    /**
     * The decoration receives the title count (4) along with GRID_COUNT, so with four columns
     * these titles fill exactly one row.
     */
    private val mTitleList = listOf(
        "综艺秀",
        "点歌台",
        "热门推荐",
        "原创歌曲",
    )

    private val mMultilineGridAdapter by lazy {
        MultilineGridAdapter(
            context,
            1
        )
    }
    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * Resolved from Koin on first access, which happens inside initView.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_sing_recommend, this)
        mRecyclerView = findViewById(R.id.recycler_view)

        val manager = GridLayoutManager(
            context, GRID_COUNT
        )
        mRecyclerView?.layoutManager = manager
        // The gap is 14 scaled by getHeightRadio() and truncated by toInt(). For example, a ratio
        // of 1.5 gives 21.
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (mScreenManager.getHeightRadio() * 14).toInt(),
                mTitleList.size, GRID_COUNT
            )
        );

        mRecyclerView?.adapter = mMultilineGridAdapter

        mMultilineGridAdapter.setViewType(4)
        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(isFocus: Boolean, position: Int)
    }

    companion object {
        const val GRID_COUNT = 4;
    }
}
