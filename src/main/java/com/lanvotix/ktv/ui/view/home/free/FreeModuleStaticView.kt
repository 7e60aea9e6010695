/*
 * Shows static home-area entries in a grid, opens a page on click, and records whether focus may
 * move up to the top area. initView inflates the layout and sets a four-column grid with spacing
 * scaled by the screen's height ratio. It then attaches the adapter and wires its callbacks.
 * setData rebuilds the grid with one column per item and refreshes the adapter. The focus callback
 * writes the static BaseFragment.cIsCanTopRequestFocus flag, which is shared beyond this view, so
 * the last item to gain focus here sets its value.
 */
package com.lanvotix.ktv.ui.view.home.free

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.FreeModuleAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.HOME_CLASSIFY_ITEM_VER_MARGIN
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseStaticView
import com.dorrenor.base.BaseFragment

class FreeModuleStaticView : BaseStaticView {

    private var onFocusChangeListener: OnFocusChangeListener? = null
    private var mRecyclerView: TVRecyclerView? = null
    private var mSpaceItem: SpaceItemDecorationGridView? = null
    /**
     * Built lazily on first use in initView; the second argument is passed as given.
     */
    private val mFreeModuleAdapter: FreeModuleAdapter by lazy { FreeModuleAdapter(context, 1) }
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_free_module, this, true)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        val layoutManager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = layoutManager
        // HOME_CLASSIFY_ITEM_VER_MARGIN is scaled by the height ratio and truncated to whole
        // pixels; the decoration starts with the current data count and four columns.
        mSpaceItem = SpaceItemDecorationGridView((HOME_CLASSIFY_ITEM_VER_MARGIN * mScreenManager.heightRadio).toInt(), mDataList?.size?:0, GRID_COUNT)
        // The non-null assertion holds because mSpaceItem is assigned on the line above.
        mRecyclerView?.addItemDecoration(mSpaceItem!!)
        mRecyclerView?.adapter = mFreeModuleAdapter
        // mDataList may still be null or empty at construction and is handed to the adapter as it
        // is.
        mFreeModuleAdapter.refreshAdapter(mDataList)
        mFreeModuleAdapter.setOnFocusChangeListener(object : FreeModuleAdapter.OnFocusChangeListener{
            override fun onViewItemClick(position: Int) {
                // The adapter position goes straight to jumpPage, so positions must line up with
                // mDataList order.
                jumpPage(position)
            }

            override fun onFocus(focus: Boolean, position: Int) {
                // Only the leading items may pass focus up to the top area
                if(focus){
                    // Positions 0 through 4 set the flag, five items in all, one more than the
                    // four initial columns; position 5 or later clears it.
                    if(position <= 4){
                        BaseFragment.cIsCanTopRequestFocus = true
                    } else {
                        BaseFragment.cIsCanTopRequestFocus = false
                    }
                }
            }
        })
    }

    /**
     * super.setData runs first and the rest reads mDataList; when it is null, the layout manager,
     * decoration and items stay as they were.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        mDataList?.let {
            // One column per item puts every item in a single row, e.g. 6 items give 6 columns.
            val layoutManager = GridLayoutManager(context, it.size)
            mRecyclerView?.layoutManager = layoutManager
            // This decoration uses a fixed 14 scaled by the height ratio instead of
            // HOME_CLASSIFY_ITEM_VER_MARGIN, and both its item count and column count equal the
            // list size.
            mSpaceItem = SpaceItemDecorationGridView((14 * mScreenManager.heightRadio).toInt(), it.size, it.size)
            mSpaceItem?.setCountSize(it.size)
            mFreeModuleAdapter.refreshAdapter(it)
        }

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

    companion object {
        /**
         * Column count used by initView before any data arrives.
         */
        const val GRID_COUNT = 4
    }
}
