/*
 * Rebuilds its children from scratch on every setData: an optional label, then one grid per
 * non-null topic. createTopicView turns the topic's type string into an adapter view type and
 * sizes a GridLayoutManager from getColumnCount. It tells the adapter through isHaveMore whether
 * to add a more cell, and routes clicks: the more cell opens VarietySingerMoreActivity with the
 * topic's content, and a tile opens the activity chosen by its own type. The companion functions
 * are plain lookups.
 */
package com.lanvotix.ktv.ui.view.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.activity.ShopDetailControllerActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VarietyDetailActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.ui.view.adapter.DynamicHorizontalAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaEntity
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.StrUtils

/**
 * One area of a home tab: the area's name as a label (unless hidden), then for each topic of the
 * area a grid of its tiles. A topic's type picks the tile style of DynamicHorizontalAdapter and so
 * the number of columns; in the styles with a "more" cell the last tile opens the topic's own
 * page. A tile opens its page by its type, as the home tiles do.
 */
class HomeDynamicRecyclerView : BaseLinearLayout {

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setData(topicsList: List<HomeBodyAreaEntity?>?, name: String?, isHiddenLabel: Boolean) {
        // Clearing first makes a repeated call replace the previous label and grids instead of
        // adding to them.
        removeAllViews()
        if (!isHiddenLabel && !StrUtils.isEmpty(name)) {
            addView(TextView(context).apply {
                setTextColor(Color.WHITE)
                // Scaled by the screen height ratio: with heightRadio 1.5 the label is 22 × 1.5 =
                // 33 px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, (LABEL_TEXT_SIZE * mScreenManager.heightRadio).toFloat())
                text = name
            })
        }
        // A null list shows at most the label; null topics are skipped.
        topicsList?.forEach { topic ->
            if (topic != null) {
                addView(createTopicView(topic), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    private fun createTopicView(topic: HomeBodyAreaEntity): RecyclerView {
        // A null or non-numeric type, e.g. "abc", falls back to ERROR_SING_VIEW and gets whatever
        // column count getColumnCount gives it.
        val viewType = topic.type?.toIntOrNull() ?: DynamicHorizontalAdapter.ERROR_SING_VIEW
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, getColumnCount(viewType))
        // With nested scrolling off, the inner grid takes no part in nested scroll gestures;
        // clipChildren off lets tiles draw past the grid's bounds.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.itemAnimator = null
        recyclerView.clipChildren = false
        val adapter = DynamicHorizontalAdapter(context, RecyclerView.VERTICAL)
        adapter.setViewType(viewType)
        adapter.setLodeMore(isHaveMore(viewType))
        adapter.setOnViewItemClickListener(object : DynamicHorizontalAdapter.OnViewItemClickListener {
            override fun onLoadMoreClick() {
                // A second click inside the fast-click window is dropped, so one press cannot
                // start two activities.
                if (BaseConstants.isFastDoubleClick()) return
                VarietySingerMoreActivity.startActivity(context, topic.content)
            }

            override fun onViewItemClick(position: Int, type: String?, songCode: String?, songName: String, treeTopics_code: String?, topicsIndex_id: String?, treeTopics_type: String?, link: String?) {
                if (BaseConstants.isFastDoubleClick()) return
                // Types "0" and "9" open the variety page only when the tree topic type is "5",
                // and otherwise the song list with first argument 3. Type "2" uses the tile's
                // topicsIndex_id where the more cell uses topic.content, and any other type, e.g.
                // "3", does nothing.
                when (type) {
                    "0", "9" -> {
                        if ("5" == treeTopics_type) {
                            VarietyDetailActivity.startActivity(context, treeTopics_code)
                        } else {
                            SongListActivity.startActivity(context, 3, treeTopics_code, null, "", "")
                        }
                    }
                    "1" -> VideoDetailControllerActivity.startActivity(context, songCode, songName, "")
                    "2" -> VarietySingerMoreActivity.startActivity(context, topicsIndex_id)
                    "4" -> ShopDetailControllerActivity.startActivity(context, link)
                }
            }
        })
        recyclerView.adapter = adapter
        adapter.refreshAdapter(topic.topics_list_details)
        return recyclerView
    }

    companion object {
        private const val LABEL_TEXT_SIZE = 22

        /**
         * Columns of each tile style, as their layout names say (two, three, four, six columns).
         */
        fun getColumnCount(viewType: Int): Int {
            // The ranges take every value numerically between their two ends, so they rely on the
            // adapter's constants keeping that order; e.g. TWO_COLUMN_NO_HAVE_MORE_VIEW gives 2
            // and any unmatched type gives 3.
            return when (viewType) {
                DynamicHorizontalAdapter.TWO_COLUMN_NO_HAVE_MORE_VIEW -> 2
                in DynamicHorizontalAdapter.FOUR_COLUMN_NO_HAVE_MORE_TEXT_VIEW..DynamicHorizontalAdapter.FOUR_COLUMN_HAVE_MORE_TEXT_VIEW,
                DynamicHorizontalAdapter.SHOP_COLUMN_NO_HAVE_VIEW -> 4
                in DynamicHorizontalAdapter.SIX_COLUMN_NO_HAVE_MORE_TEXT_VIEW..DynamicHorizontalAdapter.SIX_COLUMN_HAVE_MORE_TEXT_VIEW -> 6
                else -> 3
            }
        }

        fun isHaveMore(viewType: Int): Boolean {
            // Only these five styles get a more cell, whose click goes to onLoadMoreClick.
            return viewType == DynamicHorizontalAdapter.THREE_COLUMN_HAVE_MORE_TEXT_VIEW
                    || viewType == DynamicHorizontalAdapter.FOUR_COLUMN_HAVE_MORE_VIEW
                    || viewType == DynamicHorizontalAdapter.FOUR_COLUMN_HAVE_MORE_TEXT_VIEW
                    || viewType == DynamicHorizontalAdapter.SIX_COLUMN_HAVE_MORE_VIEW
                    || viewType == DynamicHorizontalAdapter.SIX_COLUMN_HAVE_MORE_TEXT_VIEW
        }
    }
}
