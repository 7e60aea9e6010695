/*
 * Builds a four-column TVRecyclerView in code and fills it through setData. A title click looks up
 * the entry at the clicked position in the stored list to form the prefix. It reports either the
 * adapter's text or that prefix to the listener inherited from BaseKeyBoardView, and an item that
 * gains focus scrolls the grid to itself.
 */
package com.lanvotix.ktv.ui.view.country

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.ui.view.adapter.CountryAreaBoardAdapter
import com.lanvotix.ktv.ui.viewmodel.login.entity.CountryAreaEntity
import com.lanvotix.ktv.view.TVRecyclerView
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.lanvotix.ktv.view.manager.CenterGridManager
import com.dorrenor.utils.StrUtils

/**
 * Grid of countries and areas with their dialling prefix. Picking one reports it through
 * OnViewSelectListener: with returnType 1 the content is the label shown, e.g. "中国 (+86)";
 * otherwise it is the prefix alone, e.g. "+86".
 */
class CountryAreaView : BaseKeyBoardView {

    /**
     * 0 by default, so callers get the prefix unless they set it to 1 first.
     */
    var returnType = 0

    private var mRecyclerView: TVRecyclerView? = null
    private var mAdapter: CountryAreaBoardAdapter? = null
    /**
     * Kept beside the adapter because the click handler reads prefix codes from it by position.
     */
    private var mDataList: List<CountryAreaEntity>? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val manager = CenterGridManager(context, GRID_COUNT)
        val adapter = CountryAreaBoardAdapter(context, RecyclerView.VERTICAL)
        val recyclerView = TVRecyclerView(context)
        recyclerView.layoutManager = manager
        // With no item animator, refreshAdapter swaps items without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        adapter.setOnTitleClickListener(object : CountryAreaBoardAdapter.OnTitleClickListener {
            override fun onTitleClick(position: Int, content: String) {
                // Example: an entry with prefixcode "44" gives "+44"; a position past the end or
                // no list leaves the entry null, so only the plus sign and whatever
                // getNotNullParam returns for null are sent.
                val prefix = "+" + StrUtils.getNotNullParam(mDataList?.getOrNull(position)?.prefixcode)
                onViewSelectListeners?.onViewSelect(position, if (returnType == 1) content else prefix, false)
            }
        })
        adapter.setOnFocusChangeListener(object : CountryAreaBoardAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
                if (focus) {
                    // Smooth-scrolls so the newly focused item is brought into view.
                    manager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                }
            }
        })
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mRecyclerView = recyclerView
        mAdapter = adapter
    }

    fun setData(data: List<CountryAreaEntity>?) {
        // Positions from the adapter index this list, so it is stored before the adapter is
        // refreshed with the same data.
        mDataList = data
        mAdapter?.refreshAdapter(data)
    }

    companion object {
        const val GRID_COUNT = 4
    }
}
