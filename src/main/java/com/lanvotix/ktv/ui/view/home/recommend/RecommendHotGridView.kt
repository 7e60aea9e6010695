/*
 * Lays out the six fixed titles in mTitleList as a three-column grid in a TVRecyclerView, which
 * gives two rows. initView inflates the layout, sets the grid manager and the spacing decoration,
 * and attaches the adapter. It then sets the adapter's view type and gives it the titles. A focus
 * listener can be stored through setOnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.home.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.MultilineGridAdapter
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVRecyclerView
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

/**
 * 首页---推荐---热门推荐View
 */
class RecommendHotGridView : LinearLayout {

    companion object {
        /**
         * The column count is shared by the GridLayoutManager and the item decoration, so the two
         * stay consistent.
         */
        const val GRID_COUNT = 3
    }

    private var mRecyclerView: TVRecyclerView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null

    private val mTitleList: List<String> =
        listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲", "儿童专区", "长辈专区")
    private val mRecommendHotAdapter by lazy { MultilineGridAdapter(context, 1) }
    /**
     * Koin's inject is a lazy delegate, so the ScreenManager is resolved on its first access
     * inside initView.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_hot_recommend, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)

        mRecyclerView?.layoutManager = GridLayoutManager(context, GRID_COUNT)
        // The spacing is 14 times heightRadio, truncated to Int; for example, a heightRadio of 1.5
        // gives 21. The decoration also receives the item count (6) and the column count (3).
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (mScreenManager.heightRadio * 14).toInt(),
                mTitleList.size,
                GRID_COUNT
            )
        )

        mRecyclerView?.adapter = mRecommendHotAdapter
        // The view type is set before refreshAdapter hands the titles to the adapter.
        mRecommendHotAdapter.setViewType(3)
        mRecommendHotAdapter.refreshAdapter(mTitleList)
        mRecommendHotAdapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener<String> {
            override fun onItemClick(view: View?, position: Int, itemData: String?, type: Any?) {
            }

            override fun onItemLongClick(viewHolder: BaseViewHolder?, position: Int, itemData: String?, type: Any?) {
            }
        })
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Callback that carries a focus state and an item position.
     */
    interface OnFocusChangeListener {

        fun onFocus(focus: Boolean, position: Int)
    }

}
