/*
 * Shows a fixed set of text titles in one horizontal scrolling row. Both constructors run
 * initView, which inflates the layout and sets a horizontal LinearLayoutManager. It also adds
 * spacing scaled by the screen's width ratio and fills a SingleHorizontalAdapter with the titles.
 * A focus listener can be registered through the class's own nested interface, separate from
 * Android's View.OnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.home.elder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SingleHorizontalAdapter
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

class ElderSquareDanceView : LinearLayout {

    private var onFocusChangeListener: OnFocusChangeListener? = null
    private var mRecyclerView: TVRecyclerView? = null
    /**
     * Five entries, with the first title repeated at the end; the list size also gives the spacing
     * decoration its item count.
     */
    private val mTitleList = listOf("综艺秀","点歌台","热门推荐","原创歌曲","综艺秀")
    private val mSingleHorizontalAdapter: SingleHorizontalAdapter by lazy { SingleHorizontalAdapter(context,1) }
    /**
     * Resolved through Koin on first read; initView reads widthRadio during construction, so a
     * ScreenManager binding must already exist.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // With attachToRoot true the inflated children join this LinearLayout and the returned
        // view is this layout, so findViewById searches those children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_elder_square_dance, this, true)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView?.layoutManager = layoutManager
        // The 14-unit gap is scaled by the width ratio and truncated, e.g. a ratio of 1.5 gives 21
        // pixels.
        mRecyclerView?.addItemDecoration(SpaceItemDecoration(0,(14 * mScreenManager.widthRadio).toInt(), mTitleList.size,1))

        // Loading flag and view type are set before the adapter is attached and given data.
        mSingleHorizontalAdapter.setLodeMore(true)
        mSingleHorizontalAdapter.setViewType(10)
        mRecyclerView?.adapter = mSingleHorizontalAdapter
        mSingleHorizontalAdapter.refreshAdapter(mTitleList)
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

}
