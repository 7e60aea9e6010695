/*
 * Shows a fixed set of eight titles in a four-column grid through MultilineGridAdapter, using view
 * type 13. The titles are added before the item decoration is built, because the decoration is
 * given the list size along with the column count and a spacing of 14 scaled by the screen height
 * ratio. A focus listener can be stored through setOnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.MultilineGridAdapter
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

class OriginalSingerListView : LinearLayout {
    private var mRecyclerView: RecyclerView? = null
    private val mTitleList: MutableList<String>? = ArrayList()
    /**
     * Koin resolves this on first access, which happens in initView when the decoration spacing is
     * worked out.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    /**
     * Built on first use inside initView, with this view's context and 1 as arguments.
     */
    private val mMultilineGridAdapter : MultilineGridAdapter by lazy{
        MultilineGridAdapter(getContext() ,1)
    }
    private var onFocusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        // Eight entries over four columns give two rows. The list repeats some titles.
        mTitleList!!.add("综艺秀")
        mTitleList.add("点歌台")
        mTitleList.add("热门推荐")
        mTitleList.add("原创歌曲")
        mTitleList.add("热门推荐")
        mTitleList.add("原创歌曲")
        mTitleList.add("热门推荐")
        mTitleList.add("原创歌曲")
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_original_singer_list, this, true)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        val gridLayoutManager =
            GridLayoutManager(getContext(), GRID_COUNT)
        mRecyclerView?.layoutManager = gridLayoutManager
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (14 * mScreenManager.heightRadio).toInt(),
                mTitleList.size, GRID_COUNT
            )
        )
        mRecyclerView?.adapter = mMultilineGridAdapter
        mMultilineGridAdapter.setViewType(13)
        // Hands the adapter the same list the decoration was sized from.
        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }



    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Callback shape carrying the focus state and an item position.
     */
    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    companion object {
        const val GRID_COUNT = 4
    }
}
