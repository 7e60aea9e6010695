/*
 * Shows a paged grid of singers on top of BaseListContentView, set up once by initView from either
 * constructor. initView inflates the layout and attaches a CenterGridManager, spacing decoration
 * and HotSingerAdapter. It sends adapter focus to scrolling and clicks to the singer click
 * listener, and it sends the recycler's bottom events to getNextPage and the paging listener. The
 * adapter sees the inherited mData only through refreshAdapter, so notifyData must run after the
 * data changes.
 */
package com.lanvotix.ktv.ui.view.song.singer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.HotSingerAdapter
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.utils.SING_LIST_GRID_COUNT
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.CenterGridManager

class CatalogueSingerListView : BaseListContentView {
    private var mRecyclerView: TVDownRecyclerView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Property initializers run before the secondary constructor bodies, so this delegate already
     * exists when initView first reads it and builds the adapter.
     */
    private val mHotSingerAdapter: HotSingerAdapter by lazy { HotSingerAdapter(context, 1) }

    @SuppressLint("WrongConstant")
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_singer_list, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = CenterGridManager(context, SING_LIST_GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        // The item count given to the decoration is mData.size read once at construction, and
        // later loads do not change this argument.
        mRecyclerView?.addItemDecoration(SpaceItemDecorationGridView((17 * mScreenManager.heightRadio).toInt(), mData.size, SING_LIST_GRID_COUNT, true))
        mRecyclerView?.itemAnimator = null
        mHotSingerAdapter.setHasStableIds(true)
        mHotSingerAdapter.setViewType(2)
        mRecyclerView?.adapter = mHotSingerAdapter
        mHotSingerAdapter.setOnFocusChangeListener(object : HotSingerAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int, forceFocus: Boolean) {
                // Focus changes flagged as forced do not scroll. Other focus changes target the
                // item after the focused one, so focus at position 3 scrolls toward 4.
                if (!forceFocus) {
                    manager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position + 1)
                }
            }

            override fun onItemClick(position: Int, data: SingerEntity?) {
                // data!! throws if the adapter reports a click with a null entity.
                onSingerItemClickListeners?.onSingerItemClick(position, data!!)
            }
        })
        mRecyclerView?.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {
            override fun onScrollBottom() {
                getNextPage()
            }

            override fun onDownBottom(isBottom: Boolean) {
                onViewNextPageListeners?.onDownBottom(isBottom)
            }

        })
    }

    fun requestViewFocus() {
        // Does nothing on an empty list or when the first entry is not a SingerEntity. Otherwise
        // it sets the forced-focus and selected flags and rebinds row 0 so the adapter redraws it
        // with them.
        if (mData.size > 0) {
            val entity = mData[0]
            if (entity is SingerEntity) {
                val songEntity = entity
                songEntity.isForceFocus = true
                songEntity.isSelect = true
                mData[0] = entity
                mHotSingerAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun notifyData() {
        super.notifyData()
        mHotSingerAdapter.refreshAdapter(mData)
        // The recycler's scroll-bottom flag is reset only when mOldDataSize is 0, and other
        // refreshes leave it unchanged.
        if (mOldDataSize == 0) {
            mRecyclerView?.setIsScrollBottom(false)
        }
    }

    fun clearAdapter() {
        mHotSingerAdapter.clearAdapter()
    }

}
