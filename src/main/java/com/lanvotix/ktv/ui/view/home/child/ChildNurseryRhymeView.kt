/*
 * Builds a fixed grid of three hard-coded titles inside an inflated layout. All the work happens
 * during construction: initView inflates the layout, gives the recycler a three-column grid and a
 * spacing decoration scaled to screen height, and attaches a multiline adapter that receives the
 * titles. Nothing changes the list afterwards. Callers can store a focus listener through the
 * setter.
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

class ChildNurseryRhymeView : LinearLayout {

    companion object {
        /**
         * Three spans for three titles give exactly one row, and any added title would wrap onto a
         * new row.
         */
        const val GRID_COUNT = 3
    }

    private var mRecyclerView: TVRecyclerView? = null
    private val mTitleList = listOf("综艺秀", "点歌台", "热门推荐")
    private val mMultilineGridAdapter by lazy { MultilineGridAdapter(context, 1) }
    /**
     * Koin resolves this lazily, on its first read inside initView while the constructor is still
     * running.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_child_nursery_rhyme, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        // The gap is 14 scaled by heightRadio and truncated by toInt, so 1.5 gives 21 px and 1.33
        // gives 18 px.
        mRecyclerView?.addItemDecoration(SpaceItemDecorationGridView(
                (14 * mScreenManager.heightRadio).toInt(),
                mTitleList.size, GRID_COUNT))
        mRecyclerView?.adapter = mMultilineGridAdapter
        mMultilineGridAdapter.setViewType(5)
        mMultilineGridAdapter.refreshAdapter(mTitleList)
    }

    private var onFocusChangeListener:OnFocusChangeListener? = null

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean, position:Int)
    }

}
