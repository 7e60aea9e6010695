/*
 * Shows four fixed menu titles as a two-column grid and passes item focus changes on to an outer
 * listener. Both constructors run initView, which inflates the layout, sets up the recycler and
 * gives the titles to the adapter. The adapter's focus callback reads the listener field only when
 * it fires, so the listener may be set after construction.
 */
package com.lanvotix.ktv.ui.view.home.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.MultilineGridAdapter
import com.lanvotix.ktv.view.ScaleRecyclerView
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

class ShopGridView : LinearLayout {

    private var mRecyclerView: ScaleRecyclerView? = null

    /** 焦点监听回调接口 **/
    private var onFocusChangeListener: OnFocusChangeListener? = null

    // 菜单标题列表
    private val mTitleList: List<String> = listOf("综艺秀", "点歌台", "热门推荐", "原创歌曲")
    private val mMultilineGridAdapter by lazy { MultilineGridAdapter(context, 1) } // 适配器

    /**
     * Resolved from Koin on first use, which happens inside initView during construction, so Koin
     * must be started before this view is created.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_shop_grid, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)

        mRecyclerView?.layoutManager = GridLayoutManager(context, GRID_COUNT)
        // Spacing is 19 scaled by heightRadio and truncated, so a ratio of 1.5 gives 28. The title
        // count (4) and GRID_COUNT (2) are also passed, matching the two-by-two grid.
        mRecyclerView?.addItemDecoration(SpaceItemDecorationGridView((19 * mScreenManager.heightRadio).toInt(), mTitleList.size, GRID_COUNT))
        mRecyclerView?.adapter = mMultilineGridAdapter
        mMultilineGridAdapter.setViewType(12)
        mMultilineGridAdapter.refreshAdapter(mTitleList)

        mMultilineGridAdapter.setOnFocusChangeListener(object : MultilineGridAdapter.OnFocusChangeListener {
            // Only focus gain moves the selection. Focus loss is ignored, so the last focused
            // position stays selected; the caller hears both.
            override fun onFocus(focus: Boolean, position: Int) {
                if (focus) {
                    mRecyclerView?.setSelectPosition(position)
                }
                onFocusChangeListener?.onFocus(focus, position)
            }
        })
    }

    /**
     * 设置焦点监听回调监听事件
     *
     * @param onFocusChangeListener [OnFocusChangeListener]
     *
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    companion object {
        /** 网格列数 */
        const val GRID_COUNT = 2
    }
}
