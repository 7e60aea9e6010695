/*
 * Shows a horizontal row of home-area entries, inflating its layout and wiring a spaced list
 * adapter when constructed. setData may trim long input to a fixed slice plus one trailing entry,
 * then updates the spacing decoration's count and refreshes the adapter so both use the same item
 * count. A click on the last position opens OriginalSingerActivity when the adapter reports
 * load-more, and any other click goes to jumpPage with its position.
 */
package com.lanvotix.ktv.ui.view.home.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.OriginalSingerActivity
import com.lanvotix.ktv.ui.view.adapter.OriginalSongAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.LabelTopTextView
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseStaticView
import com.dorrenor.base.BaseConstants

class OriginalLatelySingView : BaseStaticView {

    private var mRecyclerView: TVRecyclerView? = null
    private var mSpaceItem: SpaceItemDecoration? = null
    private val mOriginalSongAdapter: OriginalSongAdapter by lazy { OriginalSongAdapter(context, 1) }
    private var mViewLabel: LabelTopTextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.view_original_lately_sing, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        mViewLabel = findViewById(R.id.view_label)

        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView?.layoutManager = manager
        // The item count is read from mDataList at construction and falls back to 0 when it is
        // null; setData passes the new size later through setCountSize.
        mSpaceItem = SpaceItemDecoration(
                0, (14 * mScreenManager.getWidthRadio()).toInt(),
                mDataList?.size ?: 0, 1)
        mRecyclerView?.addItemDecoration(mSpaceItem!!)
        mRecyclerView?.adapter = mOriginalSongAdapter
        mOriginalSongAdapter.refreshAdapter(mDataList)
        mOriginalSongAdapter.setOnFocusChangeListener(object :
                OriginalSongAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
            }

            override fun onViewItemClick(position: Int) {
                // The last item is the "more" entry when load-more is enabled
                if (mOriginalSongAdapter.haveLodeMore() && position == (mDataList?.size ?: 0) - 1) {
                    // Returns early when BaseConstants.isFastDoubleClick() reports true, so that
                    // click starts no activity.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    goActivity(context, OriginalSingerActivity::class.java)
                    return
                }
                jumpPage(position)
            }
        })
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        if (dataList == null) {
            return
        }
        // Only lists longer than eight are reshaped. For ten entries, indices 4 to 7 are copied
        // and one entry with empty fields is appended, leaving five items, and the last one sits
        // at the position the click handler treats as more. Shorter lists keep whatever
        // super.setData left in mDataList.
        if (dataList.size > 8) {
            mDataList?.clear()
            for (index in 4 until 8) {
                mDataList?.add(dataList[index])
            }
            mDataList?.add(HomeStaticAreaEntity("", "", "", "",
                    "", "", "", "", ""))
        }
        mSpaceItem?.setCountSize(mDataList?.size ?: 0)
        mOriginalSongAdapter.refreshAdapter(mDataList)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }
}
