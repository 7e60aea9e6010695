/*
 * Shows up to six home-screen entries in a horizontal TVRecyclerView driven by ChildAnimalAdapter.
 * The view starts with an empty backing list. setData refills that list from the inherited
 * mDataList and passes the new count to both the spacing decoration and the adapter. Item clicks
 * from the adapter go to the inherited jumpPage with the clicked index, while adapter focus events
 * are ignored.
 */
package com.lanvotix.ktv.ui.view.home.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.ChildAnimalAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.SpaceItemDecoration
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseStaticView

class ChildAnimalView : BaseStaticView {
    private var mRecyclerView: TVRecyclerView? = null
    private val mChildAnimalAdapter: ChildAnimalAdapter by lazy {
        ChildAnimalAdapter(
            context, 1
        )
    }
    private var mSpaceItem: SpaceItemDecoration? = null
    /**
     * The only list the adapter sees. It is cleared and refilled in place rather than replaced.
     */
    private val mDataAnimalList: MutableList<HomeStaticAreaEntity> = mutableListOf()
    private var onFocusChangeListener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_child_animal, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView?.layoutManager = mLinearLayoutManager

        // The gap is 14 scaled by the screen width ratio, so a ratio of 1.5 gives 21. The item
        // count is 0 here because the list is still empty, which is why setData must update it.
        mSpaceItem = SpaceItemDecoration(
            0,
            (14 * mScreenManager.widthRadio).toInt(),
            mDataAnimalList?.size ?: 0,
            1
        )
        mRecyclerView?.addItemDecoration(mSpaceItem as SpaceItemDecoration)

        mRecyclerView?.adapter = mChildAnimalAdapter

        mChildAnimalAdapter.refreshAdapter(mDataAnimalList)
        mChildAnimalAdapter.setOnFocusChangeListener(object :
            ChildAnimalAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
            }

            override fun onViewItemClick(position: Int) {
              // The position indexes mDataAnimalList, which matches the first six entries of
              // mDataList because they are copied in order.
              jumpPage(position)
            }

        })

    }

    /**
     * Previous entries are cleared first, so each call leaves the strip with at most six items.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        // Reads the inherited mDataList rather than the argument. When it is null, nothing is
        // cleared and the previous items stay shown.
        mDataList?.let {
            val count = if (it.size > 6) 6 else it.size
            mDataAnimalList.clear()
            for (i in 0 until count) {
                mDataAnimalList?.add(it[i])
            }
            // The decoration count is updated before the adapter refresh, so the spacing for the
            // new count is in place when items rebind.
            mSpaceItem?.setCountSize(mDataAnimalList?.size ?: 0)
            mChildAnimalAdapter.refreshAdapter(mDataAnimalList)
        }

    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
